/*
 * Covers the update check the tab host runs after start. When the served version is newer, a
 * dialog appears whose confirm button downloads the APK into ArcadePaths.upgradeDir under the
 * version code and then starts an install intent. updateDialog advances the main looper by 2
 * seconds to reach the dialog. Tests that change AppCacheManager's latest version do so before
 * that call, which steers the outcome.
 */
package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.domain.GameLimits;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class UpdateTest extends ArcadeTest {

    /**
     * The update dialog that the tab host's start shows 2 s in, or null.
     */
    private static AlertDialog updateDialog(IndexTabActivity host) {
        // The check runs after a delay, so the looper clock must be advanced for it to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was created but is no longer showing counts as none. Callers get null both
        // when none was shown and when it closed.
        return dialog == null || !dialog.isShowing() ? null : dialog;
    }

    @Test
    public void newerVersionDownloadsAndInstalls() {
        final IndexTabActivity host = AppRunner.launch();
        AlertDialog dialog = updateDialog(host);
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("新版本: 新增10款经典街机游戏,修复已知问题。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download finishes in its own time, so the test waits until the install activity has
        // been started.
        AppRunner.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        // The file is named after the version code: 150 gives 150.apk.
        File apk = new File(ArcadePaths.upgradeDir + "150.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void laterOnlyClosesTheDialog() {
        IndexTabActivity host = AppRunner.launch();
        AlertDialog dialog = updateDialog(host);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The later button only dismisses the dialog; no APK is written.
        assertFalse(new File(ArcadePaths.upgradeDir + "150.apk").exists());
    }

    @Test
    public void noNewerVersionShowsNoDialog() {
        IndexTabActivity host = AppRunner.launch();
        // Version 149 is set before the delayed check runs and is not newer, so no dialog shows.
        AppCacheManager.getInstance().setLatestVersion(new GameLimits(149, "", ""));
        assertNull(updateDialog(host));
    }

    @Test
    public void failedDownloadLeavesNoFileAndTellsSo() {
        IndexTabActivity host = AppRunner.launch();
        GameLimits version = AppCacheManager.getInstance().getLatestVersion();
        // Version 151 with its URL changed from arcade-150 to arcade-151 leads to a failed
        // download. A toast reports it, no 151.apk remains and no install starts.
        AppCacheManager.getInstance().setLatestVersion(new GameLimits(151,
                version.getDownloadUrl().replace("arcade-150", "arcade-151"), version.getDescription()));
        updateDialog(host).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("下载失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(ArcadePaths.upgradeDir + "151.apk").exists());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

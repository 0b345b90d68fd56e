package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.download.DownloadStarter;
import com.dalvotix.arcade.util.FileUtil;

import football.sports.worldcups.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTest extends ArcadeTest {
    final List<Integer> statuses = new ArrayList<Integer>();

    private void recordStatuses(Context context) {
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                statuses.add(intent.getIntExtra("status", -1));
            }
        }, new IntentFilter("com.dalvotix.arcade.download_receiver"));
    }

    /**
     * Taps the download button of the home list's row index, with downloads allowed by this
     * test's own call, and waits for the download to end.
     */
    private void downloadRow(IndexActivity home, int index) {
        recordStatuses(home);
        AppCacheManager.getInstance().setCanDownload(true);
        row(home, index).findViewById(R.id.btnGameDownload).performClick();
        waitForEnd();
    }

    private void waitForEnd() {
        AppRunner.waitUntil(() -> statuses.contains(5) || statuses.contains(3));
    }

    @Test
    public void rowDownloadSavesTheRom() throws Exception {
        IndexActivity home = home();
        downloadRow(home, 0);
        assertEquals(Integer.valueOf(0), statuses.get(0));
        assertEquals(Integer.valueOf(1), statuses.get(1));
        assertEquals(Integer.valueOf(5), statuses.get(statuses.size() - 1));
        assertEquals(new File(getClass().getResource("/catalogue/files/kof97.zip").toURI()).length(),
                new File(ArcadePaths.mameRomsDir + "kof97.zip").length());
        assertEquals(5, ((Game) MyGameDao.getInstance(home).getGames().get(1)).getDownloadStatus());
        assertEquals("启动游戏", ((TextView) row(home, 0).findViewById(R.id.btnGameDownload)).getText().toString());
    }

    @Test
    public void missingRomEndsFailedWithoutFile() throws Exception {
        IndexActivity home = home();
        downloadRow(home, 6);
        assertEquals(Integer.valueOf(3), statuses.get(statuses.size() - 1));
        assertFalse(new File(ArcadePaths.mameRomsDir + "contra.zip").exists());
        assertEquals(3, ((Game) MyGameDao.getInstance(home).getGames().get(7)).getDownloadStatus());
    }

    @Test
    public void myGamesListsNewestFirstKeepsNewDownloadsAndDeletes() throws Exception {
        IndexActivity home = home();
        recordStatuses(home);
        Game older = (Game) home.gameList.get(1);
        older.setDownloadStatus(3);
        older.setCreated(1000);
        MyGameDao.getInstance(home).save(older);
        Game newer = (Game) home.gameList.get(2);
        newer.setDownloadStatus(3);
        newer.setCreated(2000);
        MyGameDao.getInstance(home).save(newer);

        ActivityController<MyGameActivity> controller = Robolectric.buildActivity(MyGameActivity.class).setup();
        MyGameActivity myGames = controller.get();
        assertEquals(List.of("圆桌骑士", "拳皇98"), titles(myGames));

        controller.pause();
        DownloadStarter.startDownload(home, (Game) home.gameList.get(0));
        controller.resume();
        waitForEnd();
        assertEquals(List.of("拳皇97", "圆桌骑士", "拳皇98"), titles(myGames));
        broadcast(myGames, 1, 1);
        ListView list = myGames.findViewById(R.id.lvMyGames);
        assertEquals("0%", ((TextView) list.getChildAt(0).findViewById(R.id.tvProgress)).getText().toString());

        rowOf(myGames, 0).findViewById(R.id.btnGameDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("圆桌骑士", "拳皇98"), titles(myGames));
        // The row that showed 拳皇97's progress now shows 圆桌骑士 without it.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tvProgress)).getText().toString());
        assertFalse(new File(ArcadePaths.mameRomsDir + "kof97.zip").exists());
        assertNull(MyGameDao.getInstance(home).getGames().get(1));
    }

    @Test
    public void pauseStopsDownloadAndStartsItAgain() throws Exception {
        IndexActivity home = home();
        recordStatuses(home);
        Game game = (Game) home.gameList.get(0);
        game.setDownloadStatus(3);
        MyGameDao.getInstance(home).save(game);
        MyGameActivity myGames = Robolectric.buildActivity(MyGameActivity.class).setup().get();

        View pause = rowOf(myGames, 0).findViewById(R.id.btnGameDownloadPause);
        pause.performClick();
        assertFalse(DownloadStarter.isDownloading(1));

        AppCacheManager.getInstance().setCanDownload(true);
        GameDetailActivity detail = GameDetailTest.openById(1);
        pause.performClick();
        assertTrue(DownloadStarter.isDownloading(1));
        pause.performClick();
        assertFalse(DownloadStarter.isDownloading(1));
        waitForEnd();
        assertFalse(statuses.contains(5));
        assertFalse(new File(ArcadePaths.mameRomsDir + "kof97.zip").exists());
        assertEquals("再次下载", detail.playButton.getText().toString());
        assertTrue(detail.playButton.isEnabled());
        assertEquals("下载失败,请重试", ((TextView) rowOf(myGames, 0).findViewById(R.id.tvProgress)).getText().toString());

        statuses.clear();
        pause.performClick();
        waitForEnd();
        assertEquals(Integer.valueOf(5), statuses.get(statuses.size() - 1));
        assertEquals(new File(getClass().getResource("/catalogue/files/kof97.zip").toURI()).length(),
                new File(ArcadePaths.mameRomsDir + "kof97.zip").length());
    }

    @Test
    public void homeButtonLaunchesBundledGame() throws Exception {
        IndexTabActivity host = AppRunner.launch();
        assertTrue(new File(ArcadePaths.mameRomsDir + "neocup98.zip").exists());
        ((RadioButton) host.findViewById(R.id.radioHome)).setChecked(true);
        assertEquals("0,3,neocup98", FileUtil.readFile(ArcadePaths.frontendDir + "now.cfg"));
        assertEquals("com.seleuco.mame4all.MAME4all",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowButtonsDoNothingWhileDownloadsAreNotAllowed() throws Exception {
        IndexActivity home = home();
        row(home, 0).findViewById(R.id.btnGameDownload).performClick();
        assertFalse(DownloadStarter.isDownloading(1));
        assertEquals(0, MyGameDao.getInstance(home).getGames().size());

        new File(ArcadePaths.mameRomsDir).mkdirs();
        new File(ArcadePaths.mameRomsDir + "kof97.zip").createNewFile();
        View launch = row(home, 0).findViewById(R.id.btnGameDownload);
        assertEquals("启动游戏", ((TextView) launch).getText().toString());
        launch.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(new File(ArcadePaths.frontendDir + "now.cfg").exists());
    }

    private static View rowOf(MyGameActivity myGames, int index) {
        ListView list = myGames.findViewById(R.id.lvMyGames);
        return list.getAdapter().getView(index, null, list);
    }

    private static List<String> titles(MyGameActivity myGames) {
        ListAdapter adapter = ((ListView) myGames.findViewById(R.id.lvMyGames)).getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.tvGameTitle)).getText().toString());
        }
        return titles;
    }
}

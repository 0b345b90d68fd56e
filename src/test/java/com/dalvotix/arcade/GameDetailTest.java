/*
 * Drives the game detail screen through Robolectric and then reads its views and fields. The
 * screen is opened in one of two ways: the way the home list's detail button opens it, or by an
 * intent carrying an "id" extra. Loading by id finishes in its own time, so openById polls until a
 * game is set or the retry view shows. The tests check what the screen shows, how retry recovers
 * from a failed load, that broadcasts for other games leave it alone, and that play starts no
 * download while downloads are off.
 */
package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.download.DownloadStarter;

import football.sports.worldcups.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameDetailTest extends ArcadeTest {

    /**
     * The detail screen as the home list's detail button opens it, for the game at that row.
     */
    static GameDetailActivity openFromHomeList(int row) throws Exception {
        // Under Robolectric the click does not really start an activity; the home shadow only
        // records the intent. The recorded intent is then used to build the detail activity, so it
        // gets the same extras the button set.
        IndexActivity home = home();
        row(home, row).findViewById(R.id.btnGameDetail).performClick();
        return Robolectric.buildActivity(GameDetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    static GameDetailActivity openById(int id) {
        final GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Either condition ends the wait: a loaded game, or the retry view that a failed load
        // shows. Waiting on currentGame alone would never be met when the catalogue is stopped.
        AppRunner.waitUntil(() -> detail.currentGame != null || detail.retryView.getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void showsTheCurrentGame() throws Exception {
        // Row 2 of the home list is the game whose title, size, count and description follow.
        GameDetailActivity detail = openFromHomeList(2);
        assertEquals("圆桌骑士", text(detail, R.id.tvTitle));
        assertEquals("容量:24.00MB", text(detail, R.id.tvFileSize));
        assertEquals("下载:1411", text(detail, R.id.tvDownloadCount));
        assertEquals("圆桌骑士: 伴我们长大的经典街机游戏。", text(detail, R.id.tvDesc));
        LinearLayout stars = detail.findViewById(R.id.llStars);
        // For this game's rating, the switch between the two star pictures falls between children
        // 3 and 4.
        assertEquals(R.drawable.ic_star_1, star(stars, 3));
        assertEquals(R.drawable.ic_star_2, star(stars, 4));
        // The pager holds exactly one page for this game.
        assertEquals(1, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("下载", detail.playButton.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.llLoading).getVisibility());
    }

    @Test
    public void opensByIdFromTheCatalogue() {
        GameDetailActivity detail = openById(7);
        assertEquals("魂斗罗", text(detail, R.id.tvTitle));
        assertEquals(View.VISIBLE, detail.playButton.getVisibility());
    }

    @Test
    public void failureShowsRetryWhichLoadsAgain() throws Exception {
        // With the catalogue stopped, the first load fails, so the progress bar ends hidden and no
        // game is set.
        stopCatalogue();
        final GameDetailActivity detail = openById(3);
        assertEquals(View.GONE, detail.progressBar.getVisibility());
        assertNull(detail.currentGame);

        startCatalogue();
        // The retry click shows the progress bar at once, before the load completes. That is why
        // this assertion comes before the wait.
        detail.retryView.performClick();
        assertEquals(View.VISIBLE, detail.progressBar.getVisibility());
        AppRunner.waitUntil(() -> detail.currentGame != null);
        assertEquals("圆桌骑士", text(detail, R.id.tvTitle));
    }

    @Test
    public void downloadBroadcastsForThisGameOnly() {
        GameDetailActivity detail = openById(3);
        // The second argument is the game a broadcast concerns. Here a broadcast for game 5 leaves
        // this screen, opened for game 3, unchanged.
        broadcast(detail, 1, 5);
        assertEquals("下载", detail.playButton.getText().toString());

        // Status 1 for game 3 switches the button to its in-progress text and disables it. Status
        // 5 below re-enables it with the launch text.
        broadcast(detail, 1, 3);
        assertEquals("下载中", detail.playButton.getText().toString());
        assertFalse(detail.playButton.isEnabled());

        broadcast(detail, 5, 3);
        assertEquals("启动游戏", detail.playButton.getText().toString());
        assertTrue(detail.playButton.isEnabled());
    }

    @Test
    public void playStartsNothingWhileDownloadsAreNotAllowed() {
        GameDetailActivity detail = openById(3);
        // Downloads are not allowed by default. So the click starts no download for game 3, saves
        // no game and leaves the label as it was.
        detail.playButton.performClick();
        assertFalse(DownloadStarter.isDownloading(3));
        assertEquals(0, MyGameDao.getInstance(detail).getGames().size());
        assertEquals("下载", detail.playButton.getText().toString());
    }

    private static String text(GameDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int star(LinearLayout stars, int index) {
        // Reads, through the drawable's Robolectric shadow, which resource the star image was
        // created from.
        return shadowOf(((ImageView) stars.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }
}

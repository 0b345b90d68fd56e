/*
 * Exercises the home list screen through Robolectric. It covers the banner timer's paging and dot
 * indicator, holding that timer while a finger is down, pull-to-refresh, opening details from a
 * row or a banner page, the row's download button across broadcasts, and the WeChat pick list's
 * first load. Touches come from the touch helper at a fixed x of 10 and are dispatched straight to
 * views. Timed behaviour is awaited with AppRunner.waitUntil rather than assumed, and each dot is
 * judged by the drawable resource its image was created from.
 */
package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import football.sports.worldcups.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeScreenTest extends ArcadeTest {

    @Test
    public void bannerAdvancesOnTimerAndWraps() throws Exception {
        final IndexActivity home = home();
        // The timer moves the pager to page 1 on its own. Afterwards dot 1 carries the selected
        // picture and dot 0 the other.
        AppRunner.waitUntil(() -> home.bannerPager.getCurrentItem() == 1);
        assertEquals(R.drawable.yuanquan_2, dot(home, 1));
        assertEquals(R.drawable.yuanquan_1, dot(home, 0));
        assertFalse(firstDotLit(home.findViewById(R.id.pageIndicator)));
        // Message 1 to the banner handler advances the pager once more. With the two configured
        // banners, this wraps from page 1 back to page 0.
        home.bannerHandler.sendEmptyMessage(1);
        AppRunner.waitUntil(() -> home.bannerPager.getCurrentItem() == 0);
        assertEquals(R.drawable.yuanquan_2, dot(home, 0));
    }

    @Test
    public void fingerOnBannerHoldsTimer() throws Exception {
        IndexActivity home = home();
        // The timer field is private, so it is read by reflection; null means the timer is
        // stopped.
        java.lang.reflect.Field timer = IndexActivity.class.getDeclaredField("bannerTimer");
        timer.setAccessible(true);
        // The pages take touches on themselves, so the finger lands on the pager's own edge.
        home.bannerPager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, -1));
        // The down event clears the timer and the up event sets a new one, so the field goes from
        // null to non-null.
        assertNull(timer.get(home));
        home.bannerPager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -1));
        assertNotNull(timer.get(home));
    }

    @Test
    public void pullRefreshesFromFirstPage() throws Exception {
        final IndexActivity home = home();
        home.loadData(false);
        // After this load the list holds 25 games, more than the 20 a single page brings, so the
        // refresh below can be seen to shrink it.
        AppRunner.waitUntil(() -> home.gameList.size() == 25);
        // A finger pulls down step by step from the top of the list and lets go.
        home.pullListView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        // Moves go in 30-pixel steps from y 40 to y 400, 13 events in all. That drags far enough
        // that releasing at 400 starts a refresh.
        for (int y = 40; y <= 400; y += 30) {
            home.pullListView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, y));
        }
        home.pullListView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));
        assertTrue(home.pullListView.isRefreshing());
        AppRunner.waitUntil(() -> !home.pullListView.isRefreshing());
        // The refresh reloads only the first page: its 20 games replace the 25. pageIndex is 2
        // afterwards, the same value a single first load leaves in the pick screen.
        assertEquals(20, home.gameList.size());
        assertEquals(2, home.pageIndex);
    }

    @Test
    public void detailButtonAndBannerOpenDetails() throws Exception {
        IndexActivity home = home();
        View row = row(home, 2);
        row.findViewById(R.id.btnGameDetail).performClick();
        // The detail button stores the row's own game object in AppSession before starting the
        // detail screen.
        assertSame(home.gameList.get(2), AppSession.getInstance().getCurrentGame());
        assertEquals(GameDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Instantiating page 1 directly gives the second banner's view. Its click starts the
        // detail screen with an id extra of 3 instead of relying on the session game.
        ViewGroup page = (ViewGroup) home.bannerPager.getAdapter().instantiateItem(home.bannerPager, 1);
        page.findViewById(R.id.imgGameRecommend).performClick();
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(3, banner.getIntExtra("id", -1));
    }

    @Test
    public void downloadBroadcastsChangeTheRow() throws Exception {
        IndexActivity home = home();
        // Status 1 for game 1, the game in row 0, puts the row's button in its disabled
        // in-progress state.
        broadcast(home, 1, 1);
        TextView button = row(home, 0).findViewById(R.id.btnGameDownload);
        assertEquals("下载中", button.getText().toString());
        assertFalse(button.isEnabled());

        // Status 3 resets the button text and shows a failure toast that names the game.
        broadcast(home, 3, 1);
        button = row(home, 0).findViewById(R.id.btnGameDownload);
        assertEquals("直接下载", button.getText().toString());
        assertEquals("下载游戏 拳皇97 失败,请重试!", ShadowToast.getTextOfLatestToast());

        // With the game's ROM zip present in the roms directory, status 5 turns the button to the
        // launch label.
        new File(ArcadePaths.mameRomsDir).mkdirs();
        new File(ArcadePaths.mameRomsDir + "kof97.zip").createNewFile();
        broadcast(home, 5, 1);
        assertEquals("启动游戏", ((TextView) row(home, 0).findViewById(R.id.btnGameDownload)).getText().toString());
    }

    @Test
    public void weChatPickListLoadsFromItsStart() {
        GetFromWXActivity pick = WeChatTest.pick();
        // The pick list's first load gives 20 games and leaves page at 2.
        assertEquals(20, pick.games.size());
        assertEquals(2, pick.page);

        // Started after the app, the pick screen has the banners too.
        AppRunner.launch();
        pick = WeChatTest.pick();
        pick.pager.setCurrentItem(1);
        assertFalse(firstDotLit(pick.findViewById(R.id.pageIndicator)));
    }

    /**
     * Whether the first dot still draws the selected circle, as its picture or behind it.
     */
    private static boolean firstDotLit(ViewGroup dots) {
        ImageView first = (ImageView) dots.getChildAt(0);
        return shadowOf(first.getDrawable()).getCreatedFromResId() == R.drawable.yuanquan_2
                || shadowOf(first.getBackground()).getCreatedFromResId() == R.drawable.yuanquan_2;
    }

    private static int dot(IndexActivity home, int index) {
        ViewGroup dots = home.findViewById(R.id.pageIndicator);
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, x is fixed at 10 and there is no meta state. Callers
        // choose only the action and y; y may be negative, as on the banner's edge.
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }
}

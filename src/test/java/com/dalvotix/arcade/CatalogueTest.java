package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvotix.arcade.domain.Game;

import football.sports.worldcups.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CatalogueTest extends ArcadeTest {

    @Test
    public void homeShowsFirstPageAndBanners() throws Exception {
        IndexActivity home = home();
        assertEquals(20, home.gameList.size());
        assertEquals("拳皇97", ((Game) home.gameList.get(0)).getTitle());
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) home.findViewById(R.id.pageIndicator)).getChildCount());
    }

    @Test
    public void endOfListLoadsNextPageAndShortPageEndsPaging() throws Exception {
        final IndexActivity home = home();
        ListView list = home.pullListView.getRefreshableView();
        // A finger flings the list up, and it comes to rest at its end.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 350; y >= 0; y -= 50) {
            time += 10;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 0, 0));
        AppRunner.waitUntil(() -> home.gameList.size() == 25);
        assertEquals("武装飞鸟", ((Game) home.gameList.get(24)).getTitle());
        assertEquals(3, home.pageIndex);
        assertTrue(home.hasMore);
        // The loading footer is gone; the pull-to-refresh list's own footer stays.
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void categoryPickReloadsHomeList() throws Exception {
        IndexTabActivity host = AppRunner.launch();
        final IndexActivity home = (IndexActivity) AppRunner.showCurrentTab(host);
        AppRunner.waitUntil(() -> !home.pullListView.isRefreshing());
        host.findViewById(R.id.headerCatgory).performClick();
        ListView categories = (ListView) host.categoryPopup.getContentView();
        categories.performItemClick(null, 1, 0);
        assertFalse(host.categoryPopup.isShowing());
        assertEquals("分类: 格斗", host.categoryText.getText().toString());
        AppRunner.waitUntil(() -> home.gameList.size() == 8);
        assertEquals(1, AppSession.getInstance().getCategoryId());

        categories.performItemClick(null, 0, 0);
        AppRunner.waitUntil(() -> home.gameList.size() == 20);
        assertEquals("分类: 全部", host.categoryText.getText().toString());
    }

    @Test
    public void searchScreenShowsTagsAndOpensResults() throws Exception {
        IndexTabActivity host = AppRunner.launch();
        ((RadioButton) host.findViewById(R.id.raidoSearch)).setChecked(true);
        SearchActivity search = (SearchActivity) AppRunner.showCurrentTab(host);
        android.view.ViewGroup tags = search.findViewById(R.id.llTagContainer);
        assertEquals(5, tags.getChildCount());
        assertEquals("经典", ((TextView) tags.getChildAt(0)).getText().toString());

        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.searchEdit.setText("拳皇");
        search.findViewById(R.id.btnSearch).performClick();
        Intent typed = shadowOf(search).getNextStartedActivity();
        assertFalse(typed.getBooleanExtra("is_tag", true));
        SearchResultsActivity found = results(typed);
        ListView list = found.resultList;
        assertEquals(3, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnGameDetail).performClick();
        Intent opened = shadowOf(found).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), opened.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, opened).setup().get();
        assertEquals("拳皇97", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());

        tags.getChildAt(0).performClick();
        Intent tapped = shadowOf(search).getNextStartedActivity();
        assertTrue(tapped.getBooleanExtra("is_tag", false));
        assertEquals(5, results(tapped).resultList.getAdapter().getCount());
    }

    @Test
    public void resultsShowEmptyLabelWhenNothingMatches() {
        Intent intent = new Intent().putExtra("is_tag", false).putExtra("keyword", "不存在的游戏");
        SearchResultsActivity results = results(intent);
        assertEquals(View.VISIBLE, results.findViewById(R.id.tvEmtpy).getVisibility());
        assertEquals(View.GONE, results.resultList.getVisibility());
    }

    @Test
    public void failedRequestsShowTheirToasts() throws Exception {
        IndexActivity home = home();
        stopCatalogue();
        home.pullListView.setRefreshing(true);
        home.loadData(true);
        AppRunner.waitUntil(() -> !home.pullListView.isRefreshing());
        assertEquals("网络错误,请重试!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, home.pageIndex);
        assertFalse(home.hasMore);

        results(new Intent().putExtra("keyword", "拳皇"));
        assertEquals("搜索失败,请返回重试!", ShadowToast.getTextOfLatestToast());
    }

    private static SearchResultsActivity results(Intent intent) {
        final SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, intent)
                .setup().get();
        AppRunner.waitUntil(() -> results.findViewById(R.id.loadingContainer).getVisibility() == View.GONE);
        return results;
    }
}

/*
 * Starts the app through AppRunner.launch and checks the tab host. It covers the configuration
 * loaded into AppCacheManager and the fallback when the catalogue is stopped. It also checks how
 * the bottom radio buttons choose tabs, that VIP does nothing until downloads are allowed, and
 * that the category header toggles its popup.
 */
package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.dalvotix.arcade.api.AppCacheManager;

import football.sports.worldcups.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends ArcadeTest {

    @Test
    public void splashLoadsConfigAndOpensTabHost() {
        IndexTabActivity host = AppRunner.launch();
        AppCacheManager cache = AppCacheManager.getInstance();
        // The served configuration has two banners, three categories and version code 150, and it
        // leaves downloads off.
        assertEquals(2, cache.getBanners().size());
        assertEquals(3, cache.getCategories().size());
        assertEquals(150, cache.getLatestVersion().getVersionCode());
        assertFalse(cache.canDownload());
        List<String> tags = new ArrayList<String>();
        // Walks tabs 0 to 4 in order to read their tags.
        for (int i = 0; i < 5; i++) {
            host.tabHost.setCurrentTab(i);
            tags.add(host.tabHost.getCurrentTabTag());
        }
        assertEquals(List.of("index", "home", "search", "game_detail", "search_results"), tags);
    }

    @Test
    public void failedConfigShowsErrorAndGoesOnWithEmptyLists() {
        stopCatalogue();
        IndexTabActivity host = AppRunner.launch();
        assertEquals("网络错误,请重试!", ShadowToast.getTextOfLatestToast());
        // Even with no categories loaded, the adapter still reports one entry.
        assertEquals(1, host.categoryAdapter.getCount());
        assertNull(AppCacheManager.getInstance().getLatestVersion());
    }

    @Test
    public void tabBarSelectsTabs() {
        IndexTabActivity host = AppRunner.launch();
        // The unread badge is shown first, so the check below proves that choosing my games hides
        // it.
        host.showUnread();
        ((RadioButton) host.findViewById(R.id.raidoMyGames)).setChecked(true);
        assertEquals("home", host.tabHost.getCurrentTabTag());
        assertEquals(View.GONE, host.findViewById(R.id.llUnRead).getVisibility());
        ((RadioButton) host.findViewById(R.id.raidoSearch)).setChecked(true);
        assertEquals("search", host.tabHost.getCurrentTabTag());
        ((RadioButton) host.findViewById(R.id.radioMarket)).setChecked(true);
        assertEquals("index", host.tabHost.getCurrentTabTag());
    }

    @Test
    public void vipShowsNothingWhileDownloadsAreNotAllowed() {
        IndexTabActivity host = AppRunner.launch();
        ((RadioButton) host.findViewById(R.id.radioVip)).setChecked(true);
        // With downloads off, VIP shows no toast and the tab stays on index.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("index", host.tabHost.getCurrentTabTag());

        AppCacheManager.getInstance().setCanDownload(true);
        // Checking an already checked radio button fires no change. So the group is cleared first,
        // letting the next check reach VIP's listener.
        host.tabGroup.clearCheck();
        ((RadioButton) host.findViewById(R.id.radioVip)).setChecked(true);
        assertEquals("更多游戏,敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryHeaderOpensAndClosesPopup() {
        IndexTabActivity host = AppRunner.launch();
        host.findViewById(R.id.headerCatgory).performClick();
        // A second click on the header closes the popup the first click opened.
        assertTrue(host.categoryPopup.isShowing());
        host.findViewById(R.id.headerCatgory).performClick();
        assertFalse(host.categoryPopup.isShowing());
    }
}

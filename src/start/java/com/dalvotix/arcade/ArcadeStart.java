package com.dalvotix.arcade;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.domain.Banner;
import com.dalvotix.arcade.domain.GameIdName;

import catalogue.CatalogueServer;
import football.sports.worldcups.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: with the catalogue server stand-in running in this JVM, launches the app
 * under Robolectric, follows it into the tab host and its home tab, and prints what the home
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeStart {

    @Test
    public void start() throws Exception {
        CatalogueServer server = CatalogueServer.start(8090);
        try {
            IndexTabActivity host = AppRunner.launch();
            final IndexActivity home = (IndexActivity) AppRunner.showCurrentTab(host);
            AppRunner.waitUntil(() -> !home.pullListView.isRefreshing());

            System.out.println("== Banners");
            for (Object banner : home.bannerList) {
                System.out.println("  game " + ((Banner) banner).getGameId() + ": " + ((Banner) banner).getPicUrl());
            }
            System.out.println("== Games, page 1");
            ListView list = home.pullListView.getRefreshableView();
            ListAdapter rows = list.getAdapter();
            // The header rows (the list's refresh header, the banners) come first; each game row is
            // drawn as the list draws it.
            for (int i = 0; i < home.gameList.size(); i++) {
                View row = rows.getView(i + list.getHeaderViewsCount(), null, list);
                System.out.println("  " + text(row, R.id.tvGameTitle) + " | " + text(row, R.id.tvGameDownload)
                        + " | " + text(row, R.id.tvGameFileSize) + " | [" + text(row, R.id.btnGameDownload) + "]");
            }
            System.out.println("== Categories of the popup");
            for (int i = 0; i < host.categoryAdapter.getCount(); i++) {
                System.out.println("  " + ((GameIdName) host.categoryAdapter.getItem(i)).getName());
            }
            System.out.println("== Download allowed: " + AppCacheManager.getInstance().canDownload());
        } finally {
            server.stop();
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}

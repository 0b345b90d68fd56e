package com.dalvotix.arcade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.account.UpdateChecker;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.dao.MyGameDao;

import catalogue.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Each test starts with the catalogue stand-in on the port of api_url, empty storage and the app's
 * singletons as a fresh process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ArcadeTest {
    private CatalogueServer server;

    @Before
    public void freshApp() throws Exception {
        for (Class<?> type : new Class<?>[]{AppCacheManager.class, AppSession.class, MyGameDao.class,
                GameIdCache.class, UpdateChecker.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            if (field.get(null) instanceof MyGameDao) {
                ((MyGameDao) field.get(null)).close();
            }
            field.set(null, null);
        }
        UpdateChecker.checking = false;
        delete(new File(ArcadePaths.rootDir));
        startCatalogue();
    }

    @After
    public void stopCatalogue() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    void startCatalogue() throws Exception {
        server = CatalogueServer.start(8090);
    }

    /**
     * The home tab as the tab host starts it, once its first page has arrived.
     */
    static IndexActivity home() throws Exception {
        final IndexActivity home = (IndexActivity) AppRunner.showCurrentTab(AppRunner.launch());
        AppRunner.waitUntil(() -> !home.pullListView.isRefreshing());
        return home;
    }

    /**
     * Row index of the home list, drawn as the list draws it.
     */
    static View row(IndexActivity home, int index) {
        ListView list = home.pullListView.getRefreshableView();
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /**
     * A download broadcast, delivered.
     */
    static void broadcast(Context context, int status, int id) {
        context.sendBroadcast(new Intent("com.dalvotix.arcade.download_receiver").putExtra("status", status)
                .putExtra("id", id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

package com.dalvotix.arcade;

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
        AppRunner.waitUntil(() -> !home.pullListView.j());
        return home;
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

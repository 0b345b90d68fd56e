package com.dalvotix.arcade;

import android.os.Bundle;

import com.dalvotix.arcade.api.GameApi;
import com.dalvotix.arcade.util.AssetCopier;

/**
 * The launcher: copies the bundled ROM, loads the catalogue config, then opens the tab host.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApi gameApi = new GameApi(this);
        // Called before the config request is sent.
        new AssetCopier(this, gameApi).copyAssets();
        // The tab host opens from the callback once the request is over, whatever its outcome.
        gameApi.getConfig(new SplashConfigCallback(this));
    }
}

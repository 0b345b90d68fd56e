/*
 * Builds the app's storage paths as static strings under a root folder on external storage; each
 * path ends in a slash, so callers can append a file name directly.
 */
package com.dalvotix.arcade;

import android.os.Environment;

public class ArcadePaths {

    public static final String rootDir = Environment.getExternalStorageDirectory() +
            "/com.crazygame.arcade/";
    public static final String dataDir = rootDir + "data/";
    public static final String upgradeDir = rootDir + "upgrade/";
    public static final String cacheDir = rootDir + "cache/";
    //mame目录
    public static final String mameDir = rootDir + "ROMS/MAME/";
    public static final String frontendDir = mameDir + "frontend/";
    public static final String mameRomsDir = mameDir + "roms/";
    public static int version = 149;
}

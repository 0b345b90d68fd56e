/*
 * Starts the MAME4all activity for a game after writing its type, button count and name as one
 * comma-separated line to frontend/now.cfg under the MAME directory. For example, type 2, 4
 * buttons and name abc give "2,4,abc". clearNowConfig deletes that file.
 */
package com.dalvotix.arcade.util;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.domain.Game;
import com.seleuco.mame4all.MAME4all;

import java.io.File;

public class GameLauncher {
	public static void clearNowConfig(){
		String nowCfg = ArcadePaths.mameDir + "frontend/now.cfg";
		new File(nowCfg).delete();
	}
	
	public static void launchGame(Context context,int gameType,int gameButtons ,String gameName) {
		// The frontend directory is created before the config file is written.
		FileUtil.createDirs(ArcadePaths.frontendDir);
		String nowCfg = ArcadePaths.mameDir + "frontend/now.cfg";
		FileUtil.writeFile(nowCfg, String.format("%d,%d,%s", gameType,gameButtons,gameName));
		Intent it = new Intent(context, MAME4all.class);
		context.startActivity(it);
	}
	
	/**
	 * Same steps as the other overload, with the three values taken from a Game.
	 */
	public static void launchGame(Context context,Game game){
		FileUtil.createDirs(ArcadePaths.frontendDir);
		String nowCfg = ArcadePaths.mameDir + "frontend/now.cfg";
		FileUtil.writeFile(nowCfg, String.format("%d,%d,%s", game.getGameType(),game.getGameButtons(),game.getGameName()));
		Intent it = new Intent(context, MAME4all.class);
		context.startActivity(it);
	}
}

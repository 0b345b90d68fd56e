/*
 * Process-wide set of game ids, read once from the encrypted fn.data file in the data directory
 * and used to decide which games may be played. The file text is decrypted with the device key and
 * split on '-', so "12-40-" yields ids 12 and 40. Each id is stored as both key and value in a
 * static SparseIntArray.
 */
package com.dalvotix.arcade.account;

import android.content.Context;
import android.util.SparseIntArray;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.util.CryptoUtil;
import com.dalvotix.arcade.util.FileUtil;

import java.io.File;

public class GameIdCache {
	private static GameIdCache instance = null;
	private static SparseIntArray cachedIds = new SparseIntArray();
	private Context context;

	private GameIdCache(Context context) {
		File logDir = new File(ArcadePaths.dataDir);
		if (!logDir.exists()) {
			logDir.mkdirs();
		}
		File fn = new File(ArcadePaths.dataDir+"fn.data");
		if(fn.exists()) {
			String vn = FileUtil.readFile(fn.getAbsolutePath());
			
			// If decryption fails the helper returns an empty string, which splits into a single
			// empty entry that the loop skips, so no ids are loaded.
			String[] vns = new String(CryptoUtil.decryptWithDeviceKey(vn, context)).split("\\-");
			for (int i = 0; i < vns.length; i++) {
				if(vns[i] == null || vns[i] == "" || vns[i].length()==0){
					continue;
				}
				Integer j = Integer.parseInt(vns[i]);
				if(cachedIds.get(j, -1) == -1){
					cachedIds.put(j, j);
				}
			}
		}
	}

	public static GameIdCache getInstance(Context context) {
		if (instance == null) {
			instance = new GameIdCache(context);
		}
		// The context is replaced on every call, but the file is read only on first construction.
		instance.context = context;
		return instance;
	}
	
	/**
	 * True only when the fixed id 999999861 is among the loaded ids.
	 */
	public Boolean isUnlocked(){
		return cachedIds.get(999999861, -1) == 999999861 ? true : false;
	}

	/**
	 * That same id allows every game; otherwise only ids present in the set are allowed.
	 */
	public Boolean isAllowed(int id) {
		if(cachedIds.get(999999861, -1) == 999999861){
			return true;
		}
		if (cachedIds.get(id, -1) == id) {
			return true;
		}
		return false;
	}
}

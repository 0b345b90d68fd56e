/*
 * Copies the bundled neocup98.zip asset into the MAME roms directory, skipping the copy when that
 * file already exists. The data is streamed in 4096-byte blocks through a buffered stream.
 */
package com.dalvotix.arcade.util;

import android.app.Activity;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.api.GameApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
	public Activity activity;
	public GameApi repository;

	public AssetCopier(Activity activity, GameApi repository) {
		this.activity = activity;
		this.repository = repository;
	}

	/**
	 * Leaves activity null, so it must be assigned before copyAssets is called, or the copy fails
	 * into the catch block.
	 */
	public AssetCopier() {
	}

	public void copyAssets() {
		try {
			if (!new File(ArcadePaths.mameRomsDir + "neocup98.zip").exists()) {
				InputStream is = activity.getAssets().open("neocup98.zip");
				byte[] buf = new byte[4096];
				int len = 0;
				// The roms directory is created before the output file is opened, because
				// FileOutputStream does not create missing parent directories.
				File file = new File(ArcadePaths.mameRomsDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(
						ArcadePaths.mameRomsDir + "neocup98.zip");
				BufferedOutputStream bos = new BufferedOutputStream(fos, 4096);
				while (-1 != (len = is.read(buf, 0, 4096))) {
					bos.write(buf, 0, len);
				}

				bos.flush();
				bos.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any error the partly written file is deleted, so the existence check retries the
			// copy on the next call.
			new File(ArcadePaths.mameRomsDir + "neocup98.zip").delete();
		}
	}
}

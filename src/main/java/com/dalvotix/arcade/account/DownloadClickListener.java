/*
 * Positive-button handler for the update dialog. It starts a fresh download of the offered version
 * into the upgrade directory, with the file named by its version code: version 42 goes to
 * upgradeDir + "42.apk".
 */
package com.dalvotix.arcade.account;

import android.content.DialogInterface;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.domain.GameLimits;

import java.io.File;

class DownloadClickListener implements DialogInterface.OnClickListener{
	final UpdateDialogRunnable owner;
	private final GameLimits info;

	DownloadClickListener(UpdateDialogRunnable owner,GameLimits info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File apkFile = new File(ArcadePaths.upgradeDir + this.info.getVersionCode() + ".apk");
		dialog.dismiss();
		// Any earlier file of that name is removed, so the new download always starts from an
		// empty file.
		if (apkFile.exists()) {
			apkFile.delete();
		}
		// onClick runs on the UI thread, so runOnUiThread builds the progress dialog right away,
		// before the download thread can send it messages.
		owner.owner.showProgressDialog();
		DownloadRequest request = new DownloadRequest(owner.owner);
		request.info = this.info;
		request.filePath = ArcadePaths.upgradeDir + this.info.getVersionCode() + ".apk";
		owner.owner.startDownload(request);
	}
}

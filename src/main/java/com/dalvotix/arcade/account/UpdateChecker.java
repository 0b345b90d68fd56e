/*
 * Singleton that compares the installed app's version code with the latest version held by
 * AppCacheManager and, when a newer one exists, offers it in a dialog. The dialog, progress dialog
 * and toasts are posted to the UI thread through the stored context, which is cast to Activity.
 * The download itself runs on a separate thread started by startDownload.
 */
package com.dalvotix.arcade.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dalvotix.arcade.ArcadePaths;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.domain.GameLimits;

import java.io.File;

public class UpdateChecker {
	private static UpdateChecker instance;
	ProgressDialog progressDialog;
	/**
	 * Stays -1 if the package lookup fails, which makes checkUpdate and promptUpdate return
	 * without doing anything.
	 */
	public static int versionCode = -1;
	/**
	 * Set when a dialog is offered and never reset by this class, so checkUpdate prompts at most
	 * once per process; promptUpdate ignores it.
	 */
	public static Boolean checking = false;
	Context context;

	private UpdateChecker(Context context) {
		this.context = context;
		File upgradeDir = new File(ArcadePaths.upgradeDir);
		if (!upgradeDir.exists()) {
			upgradeDir.mkdirs();
		}
		String pkName = context.getPackageName();
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(pkName,
					0);
			UpdateChecker.versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static UpdateChecker getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateChecker(context);
		}
		// The context is replaced on every call, so UI work goes to the Activity passed most
		// recently.
		instance.setContext(context);
		return instance;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * ProgressHandler is created here on the calling thread, so DownloadTask's messages are
	 * handled on that thread.
	 */
	void startDownload(DownloadRequest request) {
		Handler handler = new ProgressHandler(this);
		new Thread(new DownloadTask(this, request,handler)).start();
	}

	void showToast(String text) {
		((Activity) context).runOnUiThread(new ToastRunnable(this, text));
	}

	final void showProgressDialog() {
		((Activity) context).runOnUiThread(new ProgressDialogInit(this));
	}

	public void checkUpdate() {
		GameLimits version = getLatestVersion();
		if (version == null || UpdateChecker.versionCode == -1) {
			return;
		}

		if (version.getVersionCode() > UpdateChecker.versionCode && checking == false) {
			checking = true;
			promptUpdate(version);
		}
	}

	public void promptUpdate(GameLimits version) {
		if (version == null || UpdateChecker.versionCode == -1) {
			return;
		}
		if (version.getVersionCode() > UpdateChecker.versionCode) {
			((Activity) context).runOnUiThread(new UpdateDialogRunnable(this, version));
		}
	}

	public GameLimits getLatestVersion() {
		return AppCacheManager.getInstance().getLatestVersion();
	}
}

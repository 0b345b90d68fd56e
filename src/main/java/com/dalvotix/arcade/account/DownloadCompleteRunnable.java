/*
 * Hands a finished download's file to the system package installer through an ACTION_VIEW intent,
 * started from the context of the request's owner.
 */
package com.dalvotix.arcade.account;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class DownloadCompleteRunnable implements Runnable{
	final DownloadTask owner;
	private final DownloadRequest request;

	DownloadCompleteRunnable(DownloadTask owner, DownloadRequest request) {
		this.owner = owner;
		this.request = request;
	}

	/**
	 * Opens the downloaded APK for install.
	 */
	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(request.filePath)),
				"application/vnd.android.package-archive");
		// Starting an activity from a context that is not an Activity requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		request.owner.context.startActivity(intent);
	}
}

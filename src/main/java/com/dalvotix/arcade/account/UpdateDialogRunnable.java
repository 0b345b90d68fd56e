/*
 * Builds and shows the new-version dialog, with the version's description as its message. The
 * positive button starts the download; the negative one only closes the dialog.
 */
package com.dalvotix.arcade.account;

import android.app.AlertDialog;

import com.dalvotix.arcade.domain.GameLimits;

class UpdateDialogRunnable implements Runnable{
	final UpdateChecker owner;
	private final GameLimits info;
	
	UpdateDialogRunnable(UpdateChecker owner,GameLimits info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void run() {
		new AlertDialog.Builder(owner.context)
		.setTitle("发现新版本").setMessage(info.getDescription())
		.setPositiveButton("下载", new DownloadClickListener(this,info))
		.setNegativeButton("稍后提醒", new DismissClickListener(this))
		.create().show();
	}

}

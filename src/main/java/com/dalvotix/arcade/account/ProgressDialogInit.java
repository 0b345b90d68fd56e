/*
 * Creates the horizontal, non-cancelable download progress dialog the first time it runs. Later
 * runs reuse the existing dialog, whose maximum and progress are then set by ProgressHandler.
 */
package com.dalvotix.arcade.account;

import android.app.ProgressDialog;

class ProgressDialogInit implements Runnable{
	final UpdateChecker owner;
	
	ProgressDialogInit(UpdateChecker checker){
		this.owner = checker;
	}

	@Override
	public void run() {
		if (owner.progressDialog == null) {
			owner.progressDialog = new ProgressDialog(owner.context);
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// 设置ProgressDialog 提示信息
			owner.progressDialog.setMessage("正在下载中，请稍候......");
			owner.progressDialog.setCancelable(false);
			// 设置ProgressDialog 进度条是否明确
			owner.progressDialog.setIndeterminate(false);
		}
	}
}

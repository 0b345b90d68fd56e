/*
 * Handles DownloadTask's messages on the thread that created it and turns them into progress
 * dialog updates. Message 0 sets the maximum and shows the dialog, 1 moves the bar, and 2 and 3
 * close it.
 */
package com.dalvotix.arcade.account;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{
	final UpdateChecker updater;

	ProgressHandler(UpdateChecker updater){
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(Message msg){
	       switch(msg.what){
	       case 0:
	    	   updater.progressDialog.setMax(msg.getData().getInt("max"));
	    	   updater.progressDialog.show();
	           break;
	       case 1:
	           updater.progressDialog.setProgress(msg.getData().getInt("length"));
	           break;
	       case 2:
	           updater.progressDialog.dismiss();
	           break;
	       case 3:
	           updater.progressDialog.dismiss();
	           break;
	       default:
	           break;
	       }
	}
}

/*
 * Shows a short toast with the given text. UpdateChecker posts it to the UI thread so that
 * DownloadTask can report failures from its worker thread.
 */
package com.dalvotix.arcade.account;

import android.widget.Toast;

class ToastRunnable implements Runnable{
	final UpdateChecker owner;
	private final String text;

	ToastRunnable(UpdateChecker owner, String text){
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(owner.context, text, Toast.LENGTH_SHORT).show();
	}
}

package com.dalvotix.arcade.account;

import android.widget.Toast;

class ToastRunnable implements Runnable{
	final UpdateChecker owner;
	private final String t;

	ToastRunnable(UpdateChecker owner, String t){
		this.owner = owner;
		this.t = t;
	}

	@Override
	public void run() {
		Toast.makeText(owner.context, t, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Negative-button handler for the update dialog. Clicking only dismisses the dialog; the owning
 * runnable is kept in a field and not used here.
 */
package com.dalvotix.arcade.account;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	final UpdateDialogRunnable owner;
	DismissClickListener(UpdateDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

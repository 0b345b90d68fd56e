/*
 * Negative-button handler for the delete-game dialog that DeleteGameClickListener builds; it only
 * closes the dialog, so nothing is deleted.
 */
package com.dalvotix.arcade.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteGameClickListener owner;

    DeleteCancelListener(DeleteGameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

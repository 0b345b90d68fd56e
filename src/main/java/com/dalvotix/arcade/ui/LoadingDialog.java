package com.dalvotix.arcade.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain progress dialog.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}

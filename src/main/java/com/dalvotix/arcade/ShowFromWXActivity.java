/*
 * Shows an alert dialog built from the launching intent's title, message and optional thumbnail
 * bytes, over the show_from_wx layout.
 */
package com.dalvotix.arcade;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import football.sports.worldcups.R;

public class ShowFromWXActivity extends Activity {

	private void showMessageDialog() {
		String title = getIntent().getStringExtra("showmsg_title");
		String message = getIntent().getStringExtra("showmsg_message");
		byte[] thumbData = getIntent().getByteArrayExtra("showmsg_thumb_data");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);

		// A thumbnail view is added only for non-empty bytes. If the bytes cannot be decoded,
		// decodeByteArray returns null and the image view stays blank.
		if (thumbData != null && thumbData.length > 0) {
			ImageView iv = new ImageView(this);
			iv.setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0,
					thumbData.length));
			builder.setView(iv);
		}

		// The dialog appears right away from onCreate and is not kept in a field.
		builder.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_from_wx);
		showMessageDialog();
	}
}

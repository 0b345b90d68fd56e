/*
 * Holds the view, title, listener and loading dialog used to present game information. The latest
 * version is read from AppCacheManager once, at construction.
 */
package com.dalvotix.arcade.util;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.domain.GameLimits;
import com.dalvotix.arcade.ui.LoadingDialog;

public class GameInfoPresenter {
	private ViewGroup container;

	private Context context;
	private GameLimits latestVersion;
	private LoadingDialog loadingDialog;

	private Handler handler;

	private Listener listener;

	private TextView titleView;

	public GameInfoPresenter(Context context, ViewGroup container,
			TextView titleView, Listener listener) {
		this.context = context;
		this.container = container;
		this.titleView = titleView;
		// The Handler is bound to the constructing thread, so anything posted through it runs
		// there.
		handler = new Handler();
		this.listener = listener;
		// Read once, so later changes in AppCacheManager are not reflected in this field.
		this.latestVersion = AppCacheManager.getInstance().getLatestVersion();
		loadingDialog = new LoadingDialog(context);
	}

}

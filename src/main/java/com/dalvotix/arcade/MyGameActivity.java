/*
 * Lists the games stored by MyGameDao in an expandable list with a placeholder image for
 * thumbnails. onCreate sets up the image loader, the empty view, the download receiver and a
 * context menu on the list. onResume reads the games again on every resume, drops the entry keyed
 * 180, and either builds the adapter or hands the new data to the existing one. onDestroy
 * unregisters the receiver, clears the loader cache and recycles the placeholder.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.dalvotix.arcade.adapter.MyGameAdapter;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.tjerkw.slideexpandable.library.SlideExpandableListAdapter;

import image.loader.core.ImageLoader;
import football.sports.worldcups.R;

public class MyGameActivity extends BaseActivity {

	private SparseArray games;
	private MyGameDao gameDao;
	private ListView listView;
	private ImageLoader imageLoader;
	MyGameAdapter gameAdapter;
	private Bitmap placeholderBitmap;
	private BroadcastReceiver downloadReceiver = new MyGameDownloadReceiver(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_games);
		imageLoader = ImageLoader.getInstance(this);
		imageLoader.setAnimated(false);
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_loding);
		// Thumbnails are scaled to the placeholder's width, so the loading image and the final
		// image take the same space.
		imageLoader.setDisplayWidth(placeholderBitmap.getWidth());
		imageLoader.setLoadingBitmap(placeholderBitmap);
		gameDao = MyGameDao.getInstance(MyGameActivity.this);
		listView = (ListView) findViewById(R.id.lvMyGames);
		View empty = findViewById(R.id.empty);
		// The empty view shows whenever the adapter has no rows.
		listView.setEmptyView(empty);
		// 注册receiver
		registerReceiver(downloadReceiver, new IntentFilter("com.dalvotix.arcade.download_receiver"));
		registerForContextMenu(listView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
		imageLoader.clearCache();
		if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
			placeholderBitmap.recycle();
			placeholderBitmap = null;
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		games = gameDao.getGames();
		// SparseArray.get returns null for a missing key, so the removal runs only when key 180 is
		// present.
		Game banner = (Game) games.get(180);
		if (banner != null) {
			games.remove(180);
		}
		// The adapter is built once. Later resumes pass the fresh data through setGames instead of
		// replacing the adapter.
		if (gameAdapter == null) {
			gameAdapter = new MyGameAdapter(this, games, imageLoader);
			SlideExpandableListAdapter adapter = new SlideExpandableListAdapter(
					gameAdapter, R.id.llGameContent, R.id.llGameMenuTools);
			listView.setAdapter(adapter);
		} else {
			gameAdapter.setGames(games);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

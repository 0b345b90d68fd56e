/*
 * Runs the main screen as an ActivityGroup whose TabHost embeds the index, my-games, search, game
 * detail and search results activities as tabs, switched from a bottom RadioGroup. The header
 * carries a category popup, opened and closed by togglePopup, and a score area driven by
 * GameInfoPresenter with IndexTabCallback. The back key closes this activity, and onDestroy ends
 * the whole process. A prefetch task is posted two seconds after creation.
 */
package com.dalvotix.arcade;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.adapter.GameCategoryAdapter;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.util.GameInfoPresenter;
import com.dalvotix.arcade.util.GameLauncher;

import football.sports.worldcups.R;

public class IndexTabActivity extends ActivityGroup implements
		RadioGroup.OnCheckedChangeListener {

	Intent indexIntent;
	Intent myGameIntent;
	Intent searchIntent;
	Intent gameDetailIntent;
	Intent searchResultsIntent;
	RadioGroup tabGroup;
	TabHost tabHost;
	View categoryHeader;
	TextView categoryText;
	GameCategoryAdapter categoryAdapter;
	PopupWindow categoryPopup;
	ViewGroup scoreHeader;
	ImageView refreshButton;
	TextView scoreText;
	Handler handler = new Handler();
	long lastTime = 0L;
	private GameInfoPresenter scoreController;
	private int selectedIndex = 0;
	private LinearLayout unreadLayout;

	private AdapterView.OnItemClickListener popupItemClickListener = new CategoryItemClickListener(
			this);

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The popup is created with width 0, so a width must be set before it is shown. It drops 10 px
	 * below the category header.
	 */
	final void togglePopup() {
		categoryPopup.setWidth(200);
		if (categoryPopup.isShowing()) {
			categoryPopup.dismiss();
		} else {
			categoryPopup.showAsDropDown(categoryHeader, 0, 10);
		}
	}

	/**
	 * 显示未读提示
	 */
	public void showUnread() {
		unreadLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏未读提示
	 */
	public void hideUnread() {
		unreadLayout.setVisibility(View.GONE);
	}

	private View.OnClickListener clickListener = new HeaderCategoryClickListener(
			this);

	/**
	 * Back is handled here, before any embedded tab activity sees it, so a back press finishes the
	 * whole group. All other keys go through normal dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// Reads the group's checked id, which is the same as the id argument.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.radioHome:
			// This button starts a game through GameLauncher with fixed arguments and does not
			// change tabs.
			GameLauncher.launchGame(this, 0, 3, "neocup98");
			break;
		case R.id.radioMarket:
			// 更多游戏
			tabHost.setCurrentTab(0);
			break;
		case R.id.raidoMyGames:
			// 我的游戏
			tabHost.setCurrentTabByTag("home");
			hideUnread();
			break;
		case R.id.radioVip:
			// 专属游戏
			if (AppCacheManager.getInstance().canDownload()
					|| GameIdCache.getInstance(this).isUnlocked()) {
				showToast("更多游戏,敬请期待");
			}
			break;
		case R.id.raidoSearch:
			tabHost.setCurrentTabByTag("search");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tab);

		// 头部比分显示
		scoreHeader = (ViewGroup) findViewById(R.id.llHeaderScore);
		scoreText = (TextView) findViewById(R.id.tvScore);
		refreshButton = (ImageView) findViewById(R.id.btnHeaderRefresh);

		// 底部导航控制
		tabGroup = (RadioGroup) findViewById(R.id.main_tab);
		tabGroup.setOnCheckedChangeListener(this);
		unreadLayout = (LinearLayout) findViewById(R.id.llUnRead);

		// 切换导航页
		tabHost = (TabHost) findViewById(R.id.tab);
		tabHost.setup();
		// The overload with the LocalActivityManager is needed for tabs whose content is an
		// Intent, as all five tabs here are.
		tabHost.setup(this.getLocalActivityManager());

		indexIntent = new Intent(this, IndexActivity.class);
		myGameIntent = new Intent(this, MyGameActivity.class);
		searchIntent = new Intent(this, SearchActivity.class);
		gameDetailIntent = new Intent(this, GameDetailActivity.class);
		searchResultsIntent = new Intent(this, SearchResultsActivity.class);
		// Tabs are added in this order, so indexes 0 to 4 are index, home, search, game_detail and
		// search_results.
		tabHost.addTab(tabHost.newTabSpec("index").setIndicator("index")
				.setContent(indexIntent));
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home")
				.setContent(myGameIntent));
		tabHost.addTab(tabHost.newTabSpec("search").setIndicator("search")
				.setContent(searchIntent));
		tabHost.addTab(tabHost.newTabSpec("game_detail")
				.setIndicator("game_detail").setContent(gameDetailIntent));
		tabHost.addTab(tabHost.newTabSpec("search_results")
				.setIndicator("search_results").setContent(searchResultsIntent));

		categoryText = (TextView) findViewById(R.id.tvCatgory);
		categoryHeader = findViewById(R.id.headerCatgory);
		// 选择分类 popup弹出
		findViewById(R.id.headerCatgory).setOnClickListener(clickListener);
		// The header and the refresh button share one listener, which has to tell them apart by
		// the clicked view.
		findViewById(R.id.btnHeaderRefresh).setOnClickListener(clickListener);

		// 分类选择
		categoryAdapter = new GameCategoryAdapter(this);

		// 分类列表
		View popupView = getLayoutInflater().inflate(
				R.layout.popup_game_catgory, null);
		ListView listView = (ListView) popupView.findViewById(R.id.lv);
		listView.setOnItemClickListener(popupItemClickListener);
		listView.setAdapter(categoryAdapter);

		// 气泡弹框
		categoryPopup = new PopupWindow(popupView, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with focusable and outside-touchable, makes a touch
		// outside the popup dismiss it.
		categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		categoryPopup.setFocusable(true);
		categoryPopup.setOutsideTouchable(true);

		scoreController = new GameInfoPresenter(this,
				scoreHeader, scoreText, new IndexTabCallback(this));
		handler.postDelayed(new IndexTabPrefetchTask(this),
				2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The process is ended so the embedded activities go with this one. Any failure is
			// ignored.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

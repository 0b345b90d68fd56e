/*
 * Shows a pull-to-refresh game list whose header holds an auto-advancing banner pager with dot
 * indicators. onCreate reads cached banners and categories, builds the views and adapter, then
 * posts a LoadTask that calls loadData, which asks GameApi for one page of games, unfiltered or by
 * category. categoryId is compared with AppSession's category in onResume and refreshIfChanged,
 * and a difference triggers a fresh refresh. The banner timer runs only between onStart and
 * onStop, and BannerHandler moves the pager while updateIndicator keeps the dots in step. The
 * download receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvotix.arcade.download.DownloadStarter;
import com.dalvotix.arcade.adapter.GameRecommendAdapter;
import com.dalvotix.arcade.adapter.IndexGameAdapter;
import com.dalvotix.arcade.api.GameApi;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.domain.Banner;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.ui.FixedSpeedScroller;
import com.tjerkw.slideexpandable.library.SlideExpandableListAdapter;

import image.loader.core.ImageLoader;
import football.sports.worldcups.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexActivity extends BaseActivity {
	PullToRefreshListView pullListView;
	List gameList;
	ImageLoader listImageLoader;
	IndexGameAdapter gameListAdapter;
	View footerView;
	/**
	 * Page number for the next request; a refresh resets it to 1.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Gates paging in loadData together with the refreshing state.
	 */
	Boolean hasMore = false;
	ViewPager bannerPager;
	List bannerList;
	Bitmap placeholderBitmap;
	List categoryList;
	ImageLoader imageLoader;
	/**
	 * Main-thread handler used only to post delayed loads.
	 */
	Handler handler = new Handler();
	private GameRecommendAdapter bannerAdapter;
	private LinearLayout pageIndicator;
	private int screenWidth;
	private FixedSpeedScroller bannerScroller;
	private Timer bannerTimer;
	/**
	 * One ImageView per banner, in the same order as bannerList, rebuilt by initViews.
	 */
	private List indicatorViews = new ArrayList();
	private TimerTask bannerTask = null;
	GameApi gameService;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
	 */
	private BroadcastReceiver downloadReceiver = new IndexDownloadReceiver(
			this);
	/**
	 * 0 selects the plain game list; any other value goes to getGamesByCategory. It is compared
	 * with AppSession's category to decide when to reload.
	 */
	private int categoryId = 0;

	/**
	 * Makes banner page changes take duration ms by swapping ViewPager's private mScroller for a
	 * FixedSpeedScroller built with ViewPager's own static sInterpolator. If a field is missing or
	 * inaccessible the exceptions are swallowed and the default scroller stays. When a scroller is
	 * already held, only its duration is changed.
	 */
	private void setBannerScrollSpeed(int duration) {
		if (bannerPager == null) {
			return;
		}

		if (bannerScroller == null) {
			// 通过反射替换ViewPager的Scroller以控制滑动速度
			try {
				Field scrollerField = ViewPager.class
						.getDeclaredField("mScroller");
				scrollerField.setAccessible(true);
				Field interpolatorField = ViewPager.class
						.getDeclaredField("sInterpolator");
				interpolatorField.setAccessible(true);
				FixedSpeedScroller scroller = new FixedSpeedScroller(
						IndexActivity.this,
						(Interpolator) interpolatorField.get(null),
						duration);
				scrollerField.set(bannerPager, scroller);
			} catch (NoSuchFieldException e) {
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		} else {
			bannerScroller.setDuration(duration);
		}
	}

	private View.OnClickListener itemClickListener = new IndexItemClickListener(
			this);

	void startDownload(Game game) {
		DownloadStarter.startDownload(this, game);
	}

	/**
	 * The 800 ms delay lets setRefreshing(true), which callers invoke first, take effect, because
	 * loadData runs a refresh only while isRefreshing() is true.
	 */
	void scheduleRefresh(Boolean isRefresh) {
		handler.postDelayed(new LoadTask(this, isRefresh),
				800);
	}

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only the dot at position is highlighted. A position outside the list leaves every dot
	 * unselected.
	 */
	void updateIndicator(int position) {
		for (int i = 0; i < indicatorViews.size(); i++) {
			ImageView indicator = (ImageView) indicatorViews.get(i);
			if (indicator != null && i == position) {
				indicator.setImageResource(R.drawable.yuanquan_2);
			} else {
				indicator.setImageResource(R.drawable.yuanquan_1);
			}
		}
	}

	void onGameClicked(Game game) {
	}

	/**
	 * Wraps the row adapter so each row's llGameMenuTools area slides open below llGameContent.
	 * Needs pullListView, gameList and listImageLoader, so it runs after initViews, loadLocalData
	 * and initImageLoaders.
	 */
	private void initAdapter() {
		gameListAdapter = new IndexGameAdapter(this, gameList, listImageLoader,
				pullListView.getRefreshableView(), itemClickListener);
		SlideExpandableListAdapter adapter = new SlideExpandableListAdapter(
				gameListAdapter, R.id.llGameContent, R.id.llGameMenuTools);
		pullListView.setAdapter(adapter);
	}

	final Handler bannerHandler = new BannerHandler(this);

	/**
	 * A refresh runs only when pullListView.isRefreshing() is true. Paging runs only while hasMore
	 * is false. Any other call does nothing.
	 */
	void loadData(Boolean isRefresh) {
		if ((!isRefresh || pullListView.isRefreshing()) && (isRefresh || !hasMore)) {
			// The values from before the reset go to the callback. For example, a refresh from
			// page 3 with hasMore true sends page 1 with hasMore false, and the callback receives
			// 3 and true.
			int lastPageIndex = this.pageIndex;
			Boolean lastHasMore = this.hasMore;
			if (isRefresh) {
				this.pageIndex = 1;
				this.hasMore = false;
			}

			// A categoryId of 0 means no category filter.
			if (categoryId == 0) {
				gameService.getGames(pageIndex,
						pageSize, new IndexLoadCallback(this, isRefresh,
								lastPageIndex, lastHasMore));
			} else {
				gameService.getGamesByCategory(categoryId, pageIndex,
						pageSize, new IndexReloadCallback(this, isRefresh,
								lastPageIndex, lastHasMore));
			}
		}
	}

	/**
	 * Sets up two loaders: the shared one for banners, capped at 1300x730 and scaled to the screen
	 * width, and a named one for list thumbnails, sized to the placeholder and showing it while
	 * loading. gameService is created here, so this must run before any loadData.
	 */
	private void initImageLoaders() {
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_loding);

		imageLoader = ImageLoader.getInstance(this);
		imageLoader.setMaxWidth(1300);
		imageLoader.setMaxHeight(730);
		imageLoader.setAnimated(false);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		imageLoader.setDisplayWidth(screenWidth);

		listImageLoader = ImageLoader.getNamedInstance(this,
				"IndexActivityListView");
		listImageLoader.setDisplayWidth(placeholderBitmap.getWidth());
		listImageLoader.setLoadingBitmap(placeholderBitmap);
		listImageLoader.setAnimated(false);
		gameService = new GameApi(this);
	}

	private void initViews() {
		pullListView = (PullToRefreshListView) findViewById(R.id.lv);

		pullListView.getRefreshableView().setSelector(R.drawable.transparent);
		// Tagged 1 and kept as the list's loading footer.
		footerView = getLayoutInflater().inflate(R.layout.foot_loading, null);
		footerView.setTag(1);
		pullListView.getRefreshableView().addFooterView(footerView);

		View headerview = getLayoutInflater().inflate(
				R.layout.listview_index_header, null);

		pullListView.getRefreshableView().addHeaderView(headerview);

		bannerPager = (ViewPager) headerview.findViewById(R.id.pager);
		pageIndicator = (LinearLayout) headerview
				.findViewById(R.id.pageIndicator);

		if (bannerAdapter == null) {
			bannerAdapter = new GameRecommendAdapter(this, bannerList,
					imageLoader);
		}

		// bannerList must be non-null here, so loadLocalData has to run first. The first banner's
		// aspect ratio sets the pager height.
		if (bannerList.size() > 0) {
			Banner banner = (Banner) bannerList.get(0);
			// Multiplying before dividing keeps precision. With a 1080 px screen and a 640x360
			// banner, 1080*360/640 = 607 after integer division. A banner width of 0 would divide
			// by zero.
			int height = screenWidth * banner.getHeight() / banner.getWidth();
			ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
			params.height = height;
			bannerPager.setLayoutParams(params);
		}

		bannerPager.setAdapter(bannerAdapter);

		bannerPager.setOnPageChangeListener(new IndexPageChangeListener(this));
		bannerPager.setOnTouchListener(new IndexTouchListener(this));

		// Dots are rebuilt from scratch. The first dot is selected, matching the page the pager
		// opens on.
		pageIndicator.removeAllViews();
		indicatorViews.clear();
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.setMargins(20, 0, 0, 0);
		for (int i = 0; i < bannerList.size(); i++) {
			ImageView indicator = new ImageView(IndexActivity.this);
			indicator.setBackgroundColor(Color.TRANSPARENT);
			if (i == 0) {
				indicator.setImageResource(R.drawable.yuanquan_2);
			} else {
				indicator.setImageResource(R.drawable.yuanquan_1);
			}
			indicator.setLayoutParams(indicatorParams);
			pageIndicator.addView(indicator);
			indicatorViews.add(indicator);
		}
		// Runs after the pager exists and has its adapter, so the reflective swap has a target.
		setBannerScrollSpeed(1200);

		// Only pulling from the top refreshes; further pages are loaded through the
		// last-item-visible listener.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	private void loadLocalData() {
		bannerList = AppCacheManager.getInstance().getBanners();

		categoryList = AppCacheManager.getInstance()
				.getCategories();

		gameList = new ArrayList();
	}

	private void initListeners() {
		pullListView.setOnLastItemVisibleListener(new IndexLoadMoreListener(
				this));
		pullListView.setOnRefreshListener(new IndexRefreshListener(this));
	}

	/**
	 * Reloads only when the session category has changed since the last load.
	 */
	public void refreshIfChanged() {
		int currentCategoryId = AppSession.getInstance().getCategoryId();
		if (categoryId != currentCategoryId) {
			categoryId = currentCategoryId;
			pullListView.setRefreshing(true);
			scheduleRefresh(true);
		}
	}

	/**
	 * Both are cancelled and nulled because a cancelled java.util.Timer cannot be scheduled again,
	 * so startBannerTimer has to build new ones.
	 */
	public void stopBannerTimer() {
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		if (bannerTask != null) {
			bannerTask.cancel();
		}
		bannerTimer = null;
		bannerTask = null;
	}

	public void startBannerTimer() {
		// The null check keeps a second timer from starting while one runs. The first tick comes
		// after 3000 ms, then one every 4000 ms on the Timer's own thread.
		if (bannerTimer == null) {
			bannerTimer = new Timer();
			bannerTask = new BannerTask(this);
			bannerTimer.schedule(bannerTask, 3000, 4000);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		// Order matters: the loaders and screenWidth, then the cached data, then the views that
		// read both, then the adapter and listeners.
		initImageLoaders();
		loadLocalData();
		initViews();
		initAdapter();
		initListeners();
		pullListView.setRefreshing(true);
		scheduleRefresh(true);
		registerReceiver(downloadReceiver, new IntentFilter(
				"com.dalvotix.arcade.download_receiver"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The placeholder is recycled once and nulled so a repeat call skips it.
		if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
			placeholderBitmap.recycle();
			placeholderBitmap = null;
		}
		unregisterReceiver(downloadReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameListAdapter != null) {
			int currentCategoryId = AppSession.getInstance().getCategoryId();
			if (categoryId != currentCategoryId) {
				categoryId = currentCategoryId;
				pullListView.setRefreshing(true);
				scheduleRefresh(true);
			} else {
				gameListAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The timer runs only while the activity is visible and is stopped again in onStop.
		startBannerTimer();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopBannerTimer();
	}

}

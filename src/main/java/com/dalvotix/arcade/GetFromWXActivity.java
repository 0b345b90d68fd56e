/*
 * Shows a game list topped by a banner carousel and answers a GetMessageFromWX request. onCreate
 * stores the WX handle and launch extras, then calls initImages, loadCachedGames, initViews,
 * bindAdapter and setListeners in that order: initViews reads the cached banners and loaders, and
 * bindAdapter needs the list view and game loader. Games load through GameApi after an 800 ms
 * delay, with page, noMoreData and categoryId as shared paging state whose prior values go to the
 * callbacks. A Timer started in onStart and cancelled in onStop drives the carousel. On request
 * code 256 with RESULT_OK, a message goes back to WX using the transaction from the launch extras,
 * and the activity finishes.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Intent;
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
import com.dalvotix.arcade.adapter.GameRecommendAdapter;
import com.dalvotix.arcade.adapter.IndexGameAdapter;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.api.GameApi;
import com.dalvotix.arcade.domain.Banner;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.ui.FixedSpeedScroller;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tjerkw.slideexpandable.library.SlideExpandableListAdapter;

import football.sports.worldcups.R;
import image.loader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GetFromWXActivity extends BaseActivity {
    Bitmap placeholderBitmap; // Placeholder image for each game cover.
    /**
     * Banner entries taken from AppCacheManager; the first entry's size sets the pager height, and
     * each entry gets one indicator dot.
     */
    List banners ;
    List<Game> games ;
    List categories ;
    IndexGameAdapter gameAdapter ;
    PullToRefreshListView listView ;
    View footerView ;
    ImageLoader bannerImageLoader ;
    ImageLoader gameImageLoader ;
    GameApi gameApi ;
    /**
     * The next page to request. loadData resets it to 1 on refresh.
     */
    int page = 1 ;
    int pageSize = 20 ;
    /**
     * Once true, loadData ignores non-refresh requests until a refresh clears it.
     */
    Boolean noMoreData = false ;
    /**
     * Bound to the thread that constructs the activity; loadDelayed posts the delayed load through
     * it.
     */
    Handler handler = new Handler();
    ViewPager pager ;
    private FixedSpeedScroller scroller ;
    /**
     * Timer and task are both null while the carousel is stopped; startBannerTimer uses that null
     * state to tell whether it may create a new timer.
     */
    private Timer bannerTimer ;
    private TimerTask bannerTask = null;
    private LinearLayout pageIndicator ;
    /**
     * ImageViews in the same order as banners; selectIndicator relies on the index matching the
     * pager position.
     */
    private List indicators  = new ArrayList();
    private int screenWidth ;
    private Bundle extras ;
    private BroadcastReceiver downloadReceiver = new GetFromWXDownloadReceiver(this);
    private GameRecommendAdapter recommendAdapter ;
    /**
     * Zero selects the all-games request; any other value loads that category. onResume syncs it
     * from AppSession.
     */
    private int categoryId = 0 ;
    // 微信流处理类
    IWXAPI wxApi ;
    private View.OnClickListener shareClickListener = new GetFromWXShareClickListener(this);
    final Handler bannerHandler = new GetFromWXBannerHandler(this);


    /**
     * 设置轮播图的滚动时长
     */
    private void setBannerScrollDuration(int duration) {
        // Does nothing without a pager. Reflection replaces ViewPager's private mScroller with a
        // FixedSpeedScroller built from ViewPager's own sInterpolator and the given duration. Any
        // reflection failure is swallowed, and the pager keeps its default scroller.
        if (pager == null) return;
        if (scroller == null) {
            try {
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                FixedSpeedScroller fixedScroller = new FixedSpeedScroller(this, (Interpolator) interpolatorField.get(null), duration);
                scrollerField.set(pager, fixedScroller);
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            scroller.setDuration(duration);
        }
    }
    /**
     * 延迟加载数据
     * @param refresh 是否刷新
     */
    void loadDelayed(Boolean refresh) {
        // Posts a GetFromWXLoadRunnable carrying the refresh flag, to run 800 ms later on the
        // handler's thread.
        handler.postDelayed(new GetFromWXLoadRunnable(this,refresh), 800);
    }

    /**
     * 显示出吐司
     * @param msg 需要显示的内容 String
     */
    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择轮播图片中的圆圈
     * @param position 索引下标
     */
    void selectIndicator(int position) {
        // A position outside 0..size-1 leaves every dot in the unselected image.
        ImageView indicator;
        for (int i = 0; i < indicators.size(); i++) {
            indicator = (ImageView)indicators.get(i);
            if (indicator != null && i == position) {
                indicator.setImageResource(R.drawable.yuanquan_2);
            } else {
                indicator.setImageResource(R.drawable.yuanquan_1);
            }
        }
    }

    /**
     * Real load data action
     * @param refresh 是否刷新
     */
    void loadData(Boolean refresh) {
        // A refresh only goes ahead while the list shows its refreshing state, which onCreate and
        // onResume set before calling loadDelayed. Paging stops once noMoreData is true.
        if (refresh && !listView.isRefreshing()) return;
        if (!refresh && noMoreData) return;
        // The page and flag from before the reset are captured and handed to the callback together
        // with the refresh flag.
        int currentPage = page;
        Boolean currentNoMoreData = noMoreData;

        if (refresh) {
            page = 1;
            noMoreData = false;
        }
        // Both requests use the same page and pageSize of 20; only the API method and callback
        // class differ by category.
        if (categoryId == 0) {
            gameApi.getGames(page, pageSize,new GetFromWXListCallback(this,refresh,currentPage,currentNoMoreData));
        } else {
            gameApi.getGamesByCategory(categoryId, page, pageSize, new GetFromWXCategoryCallback(this,refresh,currentPage,currentNoMoreData));
        }
    }

    /**
     * 初始化图片加载类
     */
    private void initImages(){
        // Decoded first, because the game loader takes its width and uses it as the loading image.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loding);
        /* 初始化加载图片，加载轮播图片 */
        bannerImageLoader = ImageLoader.getInstance(this);
        // Banner images are capped at 1300x730 and scaled for the full screen width.
        bannerImageLoader.setMaxWidth(1300);
        bannerImageLoader.setMaxHeight(730);
        bannerImageLoader.setAnimated(false);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        bannerImageLoader.setDisplayWidth(screenWidth);

        /* 初始化加载图片，加载游戏信息图片  */
        gameImageLoader = ImageLoader.getNamedInstance(this,"IndexActivityListView");
        gameImageLoader.setDisplayWidth(placeholderBitmap.getWidth());
        gameImageLoader.setLoadingBitmap(placeholderBitmap);
        gameImageLoader.setAnimated(false);


        // Request initialize.
        gameApi = new GameApi(this);
    }

    /**
     * 初始化views
     */
    private void initViews(){
        /* 加载游戏数据 */
        listView = (PullToRefreshListView) findViewById(R.id.lv);
        // A transparent selector removes the default row highlight.
        listView.getRefreshableView().setSelector(R.drawable.transparent) ;

        // The footer is a loading row tagged 1.
        footerView = getLayoutInflater().inflate(R.layout.foot_loading, null);
        footerView.setTag(1);
        listView.getRefreshableView().addFooterView(footerView);

        /* 加载出轮播大图信息 */
        View headerView = getLayoutInflater().inflate(R.layout.listview_index_header, null);
        // The header and footer are added before bindAdapter sets the adapter, which older
        // ListView versions require.
        listView.getRefreshableView().addHeaderView(headerView);
        pager = (ViewPager) headerView.findViewById(R.id.pager);
        pageIndicator = (LinearLayout) headerView.findViewById(R.id.pageIndicator);

        /* 初始化轮播大图实例 需要固定的高，宽度为自适应*/
        if(recommendAdapter == null){
            // Reuses an existing adapter, so a repeat call keeps the same instance.
            recommendAdapter = new GameRecommendAdapter(this,banners,bannerImageLoader) ;
        }
        // Same aspect scaling as the detail pager: a 720x300 banner on a 1080 screen gives 1080 *
        // 300 / 720 = 450 px. An empty list leaves the layout height unchanged.
        if(banners.size() > 0){
            Banner b = (Banner)banners.get(0) ;
            int height = (screenWidth * b.getHeight() / b.getWidth()) ;
            ViewGroup.LayoutParams params = pager.getLayoutParams() ;
            params.height = height ;
            pager.setLayoutParams(params);
        }

        /* 加载轮播大图 */
        pager.setAdapter(recommendAdapter);
        pager.setOnPageChangeListener(new GetFromWXPageChangeListener(this));
        pager.setOnTouchListener(new GetFromWXTouchListener(this));

        /* 初始化轮播大图圆圈集合 */
        pageIndicator.removeAllViews();
        indicators.clear();
        LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each dot after the first sits 20 px from its neighbour; the first also gets the 20 px
        // left margin.
        imgLP.setMargins(20,0,0,0);
        for (int i = 0; i < banners.size(); i++) {
            ImageView indicatorView = new ImageView(this);
            indicatorView.setBackgroundColor(Color.TRANSPARENT);
            if (i == 0) {
                indicatorView.setImageResource(R.drawable.yuanquan_2);
            } else {
                indicatorView.setImageResource(R.drawable.yuanquan_1);
            }
            indicatorView.setLayoutParams(imgLP);
            pageIndicator.addView(indicatorView);
            indicators.add(indicatorView);
        }

        // Banner page changes animate over 1200 ms when the reflection swap succeeds.
        setBannerScrollDuration(1200);
        // Only pull-down refresh is enabled; further pages come from the last-item listener, not a
        // pull from the end.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * 加载本地缓存相关的内容
     */
    private void loadCachedGames(){
        /* 初始化本地缓存相关的信息 */
        banners = AppCacheManager.getInstance().getBanners();
        categories = AppCacheManager.getInstance().getCategories();
        games = new ArrayList();
    }

    /**
     * 绑定数据
     */
    private void bindAdapter(){
        // Each row receives shareClickListener, which routes its share action through
        // GetFromWXShareClickListener.
        gameAdapter = new IndexGameAdapter(this,games,gameImageLoader,listView.getRefreshableView(),shareClickListener);

        // The slide wrapper expands llGameMenuTools when llGameContent in the same row is tapped.
        SlideExpandableListAdapter slideAdapter = new SlideExpandableListAdapter(gameAdapter, R.id.llGameContent, R.id.llGameMenuTools);
        listView.setAdapter(slideAdapter);
    }

    /**
     * 初始化监听
     */
    private void setListeners(){
        /* 到了底部之后设置一个监听 */
        listView.setOnLastItemVisibleListener(new GetFromWXLastItemListener(this));
        /* 设置刷新的监听 */
        listView.setOnRefreshListener(new GetFromWXRefreshListener(this));
    }

    final String buildTransaction() {
        // Builds a request from the launch extras and reads its transaction back, so the response
        // matches the request WX sent.
        return new GetMessageFromWX.Req(extras).transaction;
    }

    /**
     * Cancels both and clears the fields, because a cancelled Timer cannot be scheduled again and
     * startBannerTimer only builds a new one when the field is null.
     */
    public void stopBannerTimer() {
        if (bannerTimer != null)
            bannerTimer.cancel();
        if (bannerTask != null)
            bannerTask.cancel();
        bannerTimer = null;
        bannerTask = null;
    }
    public void startBannerTimer() {
        // Allows only one timer at a time: the first tick comes after 3 s, then one every 4 s.
        if (bannerTimer == null) {
            bannerTimer = new Timer();
            bannerTask = new GetFromWXBannerTask(this);
            bannerTimer.schedule(bannerTask, 3000, 4000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            /** 请求成功后把消息发给微信并关闭页面 **/
            case 256:
                // Cancelled or failed results fall through without replying or finishing.
                if (resultCode == RESULT_OK) {
                    WXAppExtendObject appExtend = new WXAppExtendObject();
                    appExtend.extInfo = "this is ext info";
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.title = "这是一个挺好玩的街机游戏";
                    msg.description = "这里面有拳皇，饿狼传说，圆桌骑士，魂斗罗...都是免费的哦！";
                    msg.mediaObject = appExtend;

                    GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
                    resp.transaction = buildTransaction();
                    resp.message = msg;
                    wxApi.sendResp(resp);
                    finish();
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The WX handle is created before the layout so onActivityResult can reply on any later
        // result.
        wxApi= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The launch extras are kept so buildTransaction can rebuild the incoming request later.
        extras = this.getIntent().getExtras();
        // 初始化UI main
        setContentView(R.layout.activity_index);
        //初始化图片加载类
        initImages() ;
        //加载缓存类
        loadCachedGames();
        //初始化视图
        initViews() ;
        //绑定Adapter
        bindAdapter() ;
        //加载监听
        setListeners() ;

        /* 进行加载游戏 */
        listView.setRefreshing(true);
        /* 延迟加载数据 */
        loadDelayed(true);

        /* 注册下载监听 */
        registerReceiver(downloadReceiver, new IntentFilter("com.dalvotix.arcade.download_receiver"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recycle is guarded so it never runs twice, and the field is nulled afterwards.
        if(placeholderBitmap != null && !placeholderBitmap.isRecycled()){
            placeholderBitmap.recycle() ;placeholderBitmap = null ;
        }
        // Pairs with the registerReceiver call at the end of onCreate.
        unregisterReceiver(downloadReceiver);
    }
    /*
     * 回复
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Returns early if called before bindAdapter has run. A changed AppSession category
        // reloads from page 1 with the refresh indicator shown; otherwise the adapter is just
        // redrawn.
        if (gameAdapter == null) return;
        int currentCategoryId = AppSession.getInstance().getCategoryId();
        if (categoryId != currentCategoryId) {
            categoryId = currentCategoryId;
            listView.setRefreshing(true);
            loadDelayed(true);
        } else {
            gameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始轮播计时
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The carousel runs only while the activity is visible, with onStop stopping it.
        startBannerTimer();
    }
    @Override
    protected void onStop() {
        super.onStop();
        stopBannerTimer();
    }
}

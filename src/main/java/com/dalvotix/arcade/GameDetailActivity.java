/*
 * Shows the detail screen for one game. onCreate reads an "id" extra: a valid id starts an
 * asynchronous fetch through GameApi (loadGame), and -1 binds the game held by AppSession at once
 * (bindGame). bindGame fills the text, cover, star row and image pager, then checks MyGameDao's
 * stored copy to choose the play button label. bindViews has to run before either path, because
 * both write to the views it looks up. A download broadcast receiver stays registered from
 * onCreate until onDestroy, and request code 257 in onActivityResult sends a share message and
 * closes the screen.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.adapter.GameDetailImagePageAdapter;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.api.GameApi;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.domain.GameImage;
import com.dalvotix.arcade.util.GameInfoPresenter;
import com.dalvotix.arcade.util.SizeFormatter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import football.sports.worldcups.R;
import image.loader.core.ImageLoader;

import java.util.Calendar;

public class GameDetailActivity extends BaseActivity {
    /**
     * The game on screen. bindGame replaces it with the record stored in MyGameDao when one
     * exists, so code that reads this field after binding sees the stored download status.
     */
    Game currentGame;
    private TextView titleView;
    private TextView fileSizeView;
    private TextView downloadCountView;
    private LinearLayout starsLayout;
    private GameApi gameApi;
    Context context;
    /**
     * Stays -1 when the intent carries no "id" extra, and onCreate then uses the session game
     * instead of fetching one.
     */
    private int gameId = -1;
    private GameInfoPresenter infoPresenter;
    private LinearLayout scoreLayout;
    private TextView scoreView;
    GameIdCache gameIdCache;
    private LinearLayout loadingLayout;
    ProgressBar progressBar;
    TextView retryView;
    TextView playButton;
    private TextView descView;
    /**
     * Created along with the activity and registered in onCreate for the download_receiver action;
     * onDestroy unregisters it, so the two calls must stay paired.
     */
    private BroadcastReceiver downloadReceiver = new GameDetailDownloadReceiver(this);
    private ImageView coverImage;
    private ImageLoader coverLoader;
    /**
     * A separate named loader for pager images, set up in onCreate with its own size caps and
     * display width so the cover loader's settings are left alone.
     */
    private ImageLoader pagerLoader;
    /**
     * Decoded from ic_loding in onCreate before bindViews, because bindViews uses its width to
     * size the square cover view; it is also the cover loader's loading image and is recycled in
     * onDestroy.
     */
    private Bitmap placeholderBitmap;
    private ViewPager pager;
    /**
     * Screen width in pixels, used by bindGame to scale the pager height to the first image's
     * aspect ratio.
     */
    private int screenWidth;
    private TextView shareButton;
    private ImageView refreshButton;
    IWXAPI wxApi;
    CheckBox timelineCheckBox;
    /**
     * 初始化各个图片组件。
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        /* 初始化显示的相关类 */
        placeholderBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_loding);
        gameApi = new GameApi(this);
        context = this;
        // Defaults to -1 when the extra is absent, which sends onCreate down the AppSession
        // branch.
        gameId = getIntent().getIntExtra("id", -1);
        /* ==========加载图片缓冲类 =========== */
        coverLoader = ImageLoader.getInstance(this);
        coverLoader.setAnimated(false);
        coverLoader.setLoadingBitmap(placeholderBitmap);

        refreshButton = (ImageView) findViewById(R.id.btnHeaderRefresh);
        scoreView =(TextView) findViewById(R.id.tvScore);
        /* 初始化分享到朋友圈 */
        shareButton = (TextView) findViewById(R.id.btnshare);
        scoreLayout = (LinearLayout) findViewById(R.id.llScore) ;
        timelineCheckBox = (CheckBox) findViewById(R.id.is_timeline_cb);
        /* 设置为默认选中分享朋友圈 */
        timelineCheckBox.setChecked(true) ;
        // Handle for the WeChat SDK that onActivityResult later uses to send the share request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        shareButton.setOnClickListener(new GameShareClickListener(this));
        // The presenter gets the score layout and text view that onCreate may hide further down.
        infoPresenter = new GameInfoPresenter(this,scoreLayout,scoreView,new GameDetailCallbackStub(this));
        gameIdCache = GameIdCache.getInstance(this);
        /* =======加载轮播大图相关的内容 =========*/
        pagerLoader = ImageLoader.getNamedInstance(this,"GameDetailViewPager") ;
        // Caps pager images at 1300 wide by 720 high before any pager image is requested.
        pagerLoader.setMaxHeight(720);
        pagerLoader.setMaxWidth(1300);
        pagerLoader.setAnimated(false);
        // Display.getWidth is deprecated, which is why onCreate carries the @SuppressWarnings
        // annotation; the result is the pixel width handed to the pager loader and kept for height
        // scaling.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth() ;
        pagerLoader.setDisplayWidth(screenWidth);
        // Must come before loadGame or bindGame, since both touch the views it assigns, and after
        // placeholderBitmap is decoded, since it reads that bitmap's width.
        bindViews();
        // A non-negative id triggers a network fetch; otherwise the game already held by
        // AppSession is bound immediately.
        if (gameId >= 0) loadGame();
        else {
            currentGame = AppSession.getInstance().getCurrentGame();
            bindGame();
        }
        registerReceiver(downloadReceiver, new IntentFilter("com.dalvotix.arcade.download_receiver"));
        /* 游戏下载限制相关的内容 */
        AppCacheManager.getInstance().canDownload().booleanValue();
        refreshButton.setOnClickListener(new GameDetailEmptyClickListener(this));
        // hide score view when downloads are allowed or the game is unlocked.
        if (AppCacheManager.getInstance().canDownload() || GameIdCache.getInstance(this).isUnlocked()) {
            scoreLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Loads game data by gameId.
     */
    final void loadGame() {
        // Shows the loading overlay with its spinner and hides the retry text while the request is
        // in flight.
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        gameApi.getGame(gameId, new GameDetailLoadCallback(this));
    }

    final String withTimestamp(String prefix) {
        // Appends the current epoch milliseconds to the prefix. For example, "appdata" at
        // 1700000000000 ms gives "appdata1700000000000", and a null prefix yields only the digits.
        // onActivityResult uses it as the transaction id.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + String.valueOf(System.currentTimeMillis());
    }
    /**
     * Bind game to the views of xml.
     */
    final void bindGame() {
        // Hides the overlay that loadGame showed; on the AppSession path it was never shown, and
        // hiding it again does no harm.
        loadingLayout.setVisibility(View.GONE);
        titleView.setText(currentGame.getTitle());
        fileSizeView.setText("容量:" + SizeFormatter.formatSize(currentGame.getFileSize()));
        descView.setText(currentGame.getDesc());
        downloadCountView.setText("下载:" + currentGame.getDownloadCount());
        coverLoader.displayImage(coverImage, currentGame.getPicUrl());

        coverLoader.setAnimated(false);

        /* 初始化图片列表实例 */
        GameDetailImagePageAdapter  adapter = new GameDetailImagePageAdapter(this,currentGame.getImages(),pagerLoader) ;
        pager.setAdapter(adapter);



        playButton.setVisibility(View.VISIBLE);
        // MyGameDao's games are looked up by game id; null means no local record exists for this
        // game.
        Game existGame = (Game) MyGameDao.getInstance(this).getGames().get(currentGame.getId());
        /** 如果游戏不存在，判断游戏本地下载是否好，是就显示启动游戏，否就显示下载 **/
        if (existGame == null) {
            // When the file is already on disk but has no record, it is saved with status 5 and
            // the current time, so the next visit takes the stored branch, which treats 5 as ready
            // to launch.
            if (currentGame.isGameFileExist()) {
                currentGame.setDownloadStatus(5);
                currentGame.setCreated(Calendar.getInstance().getTimeInMillis());
                MyGameDao.getInstance(this).save(currentGame);
                playButton.setText("启动游戏");
            } else {
                playButton.setText("下载");
            }
        } else {
            // Any other stored status shows the record's own description. Both branches make the
            // stored record currentGame, so the stars and listeners use its state.
            if (existGame.getDownloadStatus() != 5) {
                playButton.setText(existGame.getStatusDesc());
                currentGame = existGame;
            } else {
                currentGame = existGame;
                playButton.setText("启动游戏");
            }
        }
        // Bind stars image.
        for (int j = 0; j < starsLayout.getChildCount(); j++) {
            ImageView v = (ImageView)starsLayout.getChildAt(j);
            if ((j + 1) > currentGame.getStars()) {
                v.setImageResource(R.drawable.ic_star_2);
            } else {
                v.setImageResource(R.drawable.ic_star_1);
            }
        }

        // The pager height follows the first image's aspect ratio at full screen width. For
        // example, a 640x360 image on a 1080-wide screen gives 1080 * 360 / 640 = 607 px after
        // integer truncation. A first image with width 0 would throw ArithmeticException.
        if(currentGame.getImages() != null && currentGame.getImages().size() > 0){
            GameImage currentImage = (GameImage) currentGame.getImages().get(0) ;
            int height = (screenWidth * currentImage.getHeight() / currentImage.getWidth() ) ;
            ViewGroup.LayoutParams params = pager.getLayoutParams() ;
            params.height = height ;
            pager.setLayoutParams(params);
        }
    }

    /**
     * 进行初始化绑定数据
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        fileSizeView = (TextView) findViewById(R.id.tvFileSize);
        downloadCountView = (TextView) findViewById(R.id.tvDownloadCount);
        descView = (TextView) findViewById(R.id.tvDesc);
        starsLayout = (LinearLayout) findViewById(R.id.llStars);
        pager = (ViewPager) findViewById(R.id.pager);
        coverImage = (ImageView) findViewById(R.id.imgCover);
        playButton = (TextView) findViewById(R.id.btnGamePlay);
        retryView = (TextView) findViewById(R.id.tvRetry);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);

        // initialize cover image layout.
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // Makes the cover view square, with both sides equal to the placeholder bitmap's pixel
        // width.
        params.width = placeholderBitmap.getWidth();
        params.height = params.width;
        coverImage.setLayoutParams(params);

        retryView.setOnClickListener(new GameDetailActionClickListener(this));

        /* 监听关闭 */

        findViewById(R.id.btnBack).setOnClickListener(new GameDetailCloseClickListener(this));
        // Play button clicks go to GameDownloadClickListener, which reads currentGame as bindGame
        // left it.
        playButton.setOnClickListener(new GameDownloadClickListener(this));
    }



    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 回复
     */
    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(downloadReceiver);
        coverLoader.clearCache();
        // The recycle is guarded so it never runs twice, and the field is nulled afterwards.
        if(placeholderBitmap != null && !placeholderBitmap.isRecycled()){
            placeholderBitmap.recycle();
            placeholderBitmap = null ;
        }
    }

    /**
     * 处理分享返回结果方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 257 builds an app-extend message and sends it to a chat session
        // (WXSceneSession) whatever the resultCode, then closes the screen.
        switch (requestCode) {
            /**
             * 发送分享消息后关闭页面
             */
            case 257:
                WXAppExtendObject appExtend = new WXAppExtendObject();
                appExtend.extInfo = "this is ext info";
                WXMediaMessage msg = new WXMediaMessage();
                msg.title = "这是一个挺好玩的街机游戏";
                msg.description = "这里面有拳皇，饿狼传说，圆桌骑士，魂斗罗...都是免费的哦！";
                msg.mediaObject = appExtend;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp suffix gives every share request its own transaction id.
                req.transaction = withTimestamp("appdata");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession ;
                wxApi.sendReq(req);
                finish();
                break;
        }
    }

}

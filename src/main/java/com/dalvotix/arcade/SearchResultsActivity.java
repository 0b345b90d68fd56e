/*
 * Shows search results for the keyword or tag passed in by SearchActivity. onCreate reads the
 * extras, loads the locally stored games from MyGameDao, sets up the image loader with a
 * placeholder, and sends one searchGames request whose reply goes to SearchResultsLoadCallback. A
 * score header is driven by GameInfoPresenter and hidden when downloads are allowed or the id
 * cache reports unlocked. The download receiver lives from onCreate to onDestroy.
 */
package com.dalvotix.arcade;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.adapter.GameListAdapter;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.api.GameApi;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.util.GameInfoPresenter;

import image.loader.core.ImageLoader;
import football.sports.worldcups.R;

public class SearchResultsActivity extends BaseActivity {

    ImageLoader imageLoader;
    GameListAdapter resultAdapter;
    LinearLayout scoreLayout;
    private BroadcastReceiver downloadReceiver = new SearchResultsDownloadReceiver(this);
    Boolean isTag;
    String keyword;
    /**
     * Locally stored games, read once in onCreate and not refreshed afterwards.
     */
    SparseArray games;
    ListView resultList;
    Bitmap placeholderBitmap;
    GameApi gameService;
    TextView scoreText;
    ImageView refreshButton;
    GameInfoPresenter scoreController;

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void loadResults() {
        // One request only: page 1 with up to 100 results, and no further paging.
        gameService.searchGames(isTag, keyword, 1, 100, new SearchResultsLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_search_result);
        scoreLayout = (LinearLayout) findViewById(R.id.llScore);
        scoreText = (TextView) findViewById(R.id.tvScore);
        refreshButton = (ImageView) findViewById(R.id.btnHeaderRefresh);
        resultList = (ListView) findViewById(R.id.lvSearchResults);
        games = MyGameDao.getInstance(this).getGames();
        gameService = new GameApi(this);
        // Defaults to false when the extra is absent. keyword is null when its extra is missing.
        isTag = getIntent().getBooleanExtra("is_tag", false);
        keyword = getIntent().getStringExtra("keyword");
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loding);
        imageLoader = ImageLoader.getInstance(this);
        imageLoader.setAnimated(false);
        imageLoader.setLoadingBitmap(placeholderBitmap);
        imageLoader.setDisplayWidth(placeholderBitmap.getWidth());
        // Runs only after gameService, isTag and keyword are set, because loadResults reads all
        // three.
        loadResults();
        findViewById(R.id.btnBack).setOnClickListener(new SearchResultsBackListener(this));
        registerReceiver(downloadReceiver, new IntentFilter("com.dalvotix.arcade.download_receiver"));
        scoreController = new GameInfoPresenter(this, scoreLayout, scoreText, new SearchResultsCallback(this));
        refreshButton.setOnClickListener(new SearchResultsEmptyClickListener(this));
        // The score header stays visible only when neither condition holds.
        if (AppCacheManager.getInstance().canDownload() || GameIdCache.getInstance(this).isUnlocked()) {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        // The cache is cleared and the placeholder is recycled only after the receiver is removed.
        imageLoader.clearCache();
        if ((placeholderBitmap != null) && (!placeholderBitmap.isRecycled())) {
            placeholderBitmap.recycle();
            placeholderBitmap = null;
        }
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

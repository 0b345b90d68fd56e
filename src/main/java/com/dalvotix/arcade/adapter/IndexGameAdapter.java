/*
 * List adapter for the main game list. Each row shows a game's cover, title, stars, download
 * count, size and hot badge, plus one action button that either launches or downloads the game.
 * The button's state comes first from downloadStates, which markDownloading, markFailed and
 * markInstalled fill by game id before redrawing. If a game has no entry there, the state comes
 * from the MyGameDao records read when the adapter was built. If there is no record either, it
 * comes from whether the game's file exists. The detail and action buttons carry their Game as the
 * view tag, and the shared click listeners read it back from there.
 */
package com.dalvotix.arcade.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.domain.GameLimits;
import com.dalvotix.arcade.download.DownloadStarter;
import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.util.GameInfoPresenter;
import com.dalvotix.arcade.util.SizeFormatter;

import football.sports.worldcups.R;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 游戏列表适配器
 * 
 */
public class IndexGameAdapter extends BaseAdapter {

    private List games;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    Context context;
    GameIdCache downloadChecker;
    /**
     * Stored games keyed by id, loaded from MyGameDao once in the constructor; getView consults it
     * only for games with no entry in downloadStates.
     */
    private SparseArray gamesById;
    private GameLimits latestVersion;
    /**
     * Game id to DownloadState; getView gives an entry here priority over gamesById and the file
     * check.
     */
    private SparseArray downloadStates = new SparseArray();
    private GameInfoPresenter presenter;
    private ListView listView;
    private View.OnClickListener detailListener;
    /**
     * One launch listener and one download listener serve every row, because each reads its Game
     * from the clicked view's tag instead of holding one.
     */
    private View.OnClickListener launchListener = new GameLaunchClickListener(this);
    private View.OnClickListener downloadListener = new GameDownloadClickListener(this);

    public IndexGameAdapter(Context context, List games, ImageLoader imageLoader, ListView listView, View.OnClickListener detailListener) {
        this.imageLoader = imageLoader;
        this.listView = listView;
        this.context = context;

        this.games = games;

        MyGameDao dao = MyGameDao.getInstance(context);
        this.gamesById = dao.getGames();

        // A null list becomes empty, so getCount returns 0.
        if (this.games == null) {
            this.games = new ArrayList();
        }

        this.detailListener = detailListener;
        inflater = LayoutInflater.from(context);

        downloadChecker = GameIdCache.getInstance(context);
        latestVersion = AppCacheManager.getInstance().getLatestVersion();
        presenter = new GameInfoPresenter(context, null, null, new IndexLoaderCallback(this));
    }

    /**
     * Creates the game's DownloadState on first use, so ids never seen before work. Value 5 makes
     * getView offer launch or download depending on whether the game file exists.
     */
    public void markInstalled(int id) {
        DownloadState state = (DownloadState) downloadStates.get(id, null);
        if (state == null) {
            state = new DownloadState(this);
            downloadStates.put(id, state);
        }
        state.state = 5;

        notifyDataSetChanged();
    }

    /**
     * Value 3 makes getView show an enabled button that restarts the download through
     * downloadListener.
     */
    public void markFailed(int id) {
        DownloadState state = (DownloadState) downloadStates.get(id, null);
        if (state == null) {
            state = new DownloadState(this);
            downloadStates.put(id, state);
        }
        state.state = 3;
        notifyDataSetChanged();
    }

    /**
     * Value 1 makes getView show a disabled button reading "下载中", which cannot be clicked while
     * the download runs.
     */
    public void markDownloading(int id) {
        DownloadState state = (DownloadState) downloadStates.get(id, null);
        if (state == null) {
            state = new DownloadState(this);
            downloadStates.put(id, state);
        }
        state.state = 1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexGameViewHolder holder;

        Game item = (Game) games.get(position);

        // A new row looks up its child views once and keeps them in an IndexGameViewHolder tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_index_game_item, null);
            holder = new IndexGameViewHolder();
            convertView.setTag(holder);

            holder.content = (LinearLayout) convertView.findViewById(R.id.llGameContent);
            holder.downloadCount = (TextView) convertView.findViewById(R.id.tvGameDownload);
            holder.fileSize = (TextView) convertView.findViewById(R.id.tvGameFileSize);
            holder.hotBadge = (ImageView) convertView.findViewById(R.id.imgGameHot);
            holder.cover = (ImageView) convertView.findViewById(R.id.imgCover);
            holder.starsContainer = (LinearLayout) convertView.findViewById(R.id.llGameStars);
            holder.title = (TextView) convertView.findViewById(R.id.tvGameTitle);
            holder.detailButton = (TextView) convertView.findViewById(R.id.btnGameDetail);
            holder.downloadButton = (TextView) convertView.findViewById(R.id.btnGameDownload);

        } else {
            holder = (IndexGameViewHolder) convertView.getTag();
        }

        // The listeners read the Game back from these tags, so the tags are reset on every bind as
        // rows are recycled between positions.
        holder.detailButton.setTag(item);
        holder.downloadButton.setTag(item);

        holder.detailButton.setOnClickListener(detailListener);
        // Star i (counting from 0) is filled while i + 1 is at most the star count. For example,
        // five star images with 3 stars give three ic_star_1 and two ic_star_2.
        for (int i = 0; i < holder.starsContainer.getChildCount(); i++) {
            ImageView imgStar = (ImageView) holder.starsContainer.getChildAt(i);
            if (i + 1 > item.getStars()) {
                imgStar.setImageResource(R.drawable.ic_star_2);
            } else {
                imgStar.setImageResource(R.drawable.ic_star_1);
            }
        }
        holder.downloadCount.setText("下载: " + item.getDownloadCount());
        holder.fileSize.setText("容量: " + SizeFormatter.formatSize(item.getFileSize()));
        holder.title.setText(item.getTitle());
        if (item.getIsHot()) {
            holder.hotBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the rest of the row does not
            // shift between hot and non-hot games.
            holder.hotBadge.setVisibility(View.INVISIBLE);
        }

        // The cover is made a square of the loader's image size before the image is requested.
        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        layoutParams.width = imageLoader.getImageSize();
        layoutParams.height = imageLoader.getImageSize();
        holder.cover.setLayoutParams(layoutParams);

        // The URL tag is set on every bind, so a recycled cover carries the current game's URL.
        holder.cover.setTag(item.getPicUrl());
        imageLoader.displayImage(holder.cover, item.getPicUrl());

        // Lookup order is: state set this session by the mark methods, then the stored record in
        // gamesById, then a check for the game file.
        DownloadState state = (DownloadState) downloadStates.get(item.getId(), null);
        if (state != null) {
            // The first two states disable the button without resetting its listener; a disabled
            // button receives no clicks.
            switch (state.state) {
                case 0:
                    holder.downloadButton.setEnabled(false);
                    holder.downloadButton.setText("下载中");
                    break;
                case 1:
                    holder.downloadButton.setEnabled(false);
                    holder.downloadButton.setText("下载中");
                    break;
                // The file is checked again after markInstalled, so a game whose file has gone
                // offers download instead of launch.
                case 5:
                    if (item.isGameFileExist()) {
                        // 查找游戏是否存在
                        holder.downloadButton.setEnabled(true);
                        holder.downloadButton.setText("启动游戏");
                        holder.downloadButton.setOnClickListener(launchListener);
                    } else {
                        holder.downloadButton.setEnabled(true);
                        holder.downloadButton.setText("直接下载");
                        holder.downloadButton.setOnClickListener(downloadListener);
                    }

                    break;
                // After markFailed, the same button restarts the download through
                // downloadListener.
                case 3:
                    holder.downloadButton.setText("直接下载");
                    holder.downloadButton.setEnabled(true);
                    holder.downloadButton.setOnClickListener(downloadListener);
                    break;
                default:
                    holder.downloadButton.setEnabled(true);
                    holder.downloadButton.setText("直接下载");
                    holder.downloadButton.setOnClickListener(null);
                    break;
            }
        } else {
            // No state has been recorded this session, so the record MyGameDao held when the
            // adapter was built decides.
            Game g = (Game) gamesById.get(item.getId());
            if (g != null) {
                int downloadStatus = g.getDownloadStatus();
                if (downloadStatus == 5) {
                    // A stored record with value 5 whose file has vanished is removed from the
                    // downloads and from MyGameDao, so the row falls back to a plain download
                    // button.
                    if (g.isGameFileExist()) {
                        // 查找游戏是否存在
                        holder.downloadButton.setEnabled(true);
                        holder.downloadButton.setText("启动游戏");
                        holder.downloadButton.setOnClickListener(launchListener);
                    } else {
                        // 删除下载项目
                        DownloadStarter.removeDownload(context, g);
                        MyGameDao.getInstance(context).delete(g);

                        holder.downloadButton.setEnabled(true);
                        holder.downloadButton.setText("直接下载");
                        holder.downloadButton.setOnClickListener(downloadListener);
                    }

                } else {
                    holder.downloadButton.setEnabled(true);
                    holder.downloadButton.setText("直接下载");
                    holder.downloadButton.setOnClickListener(downloadListener);
                }
            } else {
                // A game with no stored record but with its file present is saved with value 5 and
                // the current time as its created time, so it is now recorded as installed.
                if (item.isGameFileExist()) {
                    // 查找游戏是否存在
                    item.setDownloadStatus(5);
                    item.setCreated(Calendar.getInstance().getTimeInMillis());
                    MyGameDao.getInstance(context).save(item);

                    holder.downloadButton.setEnabled(true);
                    holder.downloadButton.setText("启动游戏");
                    holder.downloadButton.setOnClickListener(launchListener);

                } else {
                    holder.downloadButton.setEnabled(true);
                    holder.downloadButton.setText("直接下载");
                    holder.downloadButton.setOnClickListener(downloadListener);
                }
            }
        }

        return convertView;
    }
}

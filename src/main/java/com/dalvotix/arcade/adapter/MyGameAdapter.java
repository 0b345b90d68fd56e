/*
 * List adapter for the user's own games. It takes a map of Games keyed by id and shows them
 * through sortedGames, a list rebuilt from that map and sorted with GameCreatedComparator.
 * updateProgress records each game's download progress in progressStates and redraws, and setGames
 * swaps the whole map. Each bind gives the row fresh listeners for deleting the game, launching
 * it, deleting its download and toggling the download. A row with recorded progress is drawn from
 * that progress; otherwise it is drawn from the game's stored status and whether its file exists.
 */
package com.dalvotix.arcade.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.dao.MyGameDao;
import com.dalvotix.arcade.domain.Game;
import com.dalvotix.arcade.util.GameInfoPresenter;

import football.sports.worldcups.R;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的游戏列表适配器
 * 
 */

public class MyGameAdapter extends BaseAdapter {

    /**
     * Games keyed by id. sortedGames is rebuilt from this map, and DeleteConfirmListener removes a
     * game from both.
     */
    SparseArray games;
    /**
     * Display order read by getCount and getView; it is rebuilt and re-sorted whenever games
     * changes.
     */
    List sortedGames;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private MyGameDao dao;
    Context context;
    private GameInfoPresenter presenter;
    /**
     * Game id to its latest DownloadProgress; an entry here overrides the game's stored status in
     * getView.
     */
    private SparseArray progressStates = new SparseArray();
    GameIdCache checker;

    public MyGameAdapter(Context context, SparseArray items, ImageLoader imageLoader) {
        this.context = context;
        this.games = items;
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
        // A null map becomes empty, giving an empty list.
        if (this.games == null) {
            this.games = new SparseArray();
        }

        sortedGames = new ArrayList();
        for (int i = 0; i < games.size(); i++) {
            int key = games.keyAt(i);
            Game g = (Game) games.get(key);
            sortedGames.add(g);
        }
        Collections.sort(sortedGames, new GameCreatedComparator(this));

        dao = MyGameDao.getInstance(context);
        presenter = new GameInfoPresenter(context, null, null, new MyGameLoaderCallback(this));
        
        this.checker = GameIdCache.getInstance(context);
    }

    /**
     * Reuses one DownloadProgress per id and overwrites its fields. It then rebuilds and re-sorts
     * sortedGames from games before redrawing. Progress for an id that is not in games is stored
     * but not shown.
     */
    public void updateProgress(int id, int status, long downloadedBytes, long totalBytes) {
        DownloadProgress progress = (DownloadProgress) progressStates.get(id);
        if (progress == null) {
            progress = new DownloadProgress(this);
            progressStates.put(id, progress);
        }

        progress.id = id;
        progress.status = status;
        progress.downloadedBytes = downloadedBytes;
        progress.totalBytes = totalBytes;

        sortedGames.clear();
        for (int i = 0; i < games.size(); i++) {
            int key = games.keyAt(i);
            Game g = (Game) games.get(key);
            sortedGames.add(g);
        }
        Collections.sort(sortedGames, new GameCreatedComparator(this));

        notifyDataSetChanged();
    }

    /**
     * The given map replaces games, and the display list is rebuilt from it.
     */
    public void setGames(SparseArray games) {
        // Unlike the constructor, this method does not replace null, so the map passed in must be
        // non-null.
        this.games = games;
        sortedGames.clear();
        for (int i = 0; i < games.size(); i++) {
            int key = games.keyAt(i);
            Game g = (Game) games.get(key);
            sortedGames.add(g);
        }
        Collections.sort(sortedGames, new GameCreatedComparator(this));

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortedGames.size();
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
        GameViewHolder holder;

        // A new row looks up its child views once into a GameViewHolder kept as the row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_my_game_item, parent, false);
            holder = new GameViewHolder();
            convertView.setTag(holder);

            holder.title = (TextView) convertView.findViewById(R.id.tvGameTitle);
            holder.stateButton = (ImageView) convertView.findViewById(R.id.btnGameState);

            holder.cover = (ImageView) convertView.findViewById(R.id.imgCover);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pbGame);
            holder.deleteDownloadButton = (ImageView) convertView.findViewById(R.id.btnGameDownloadDelete);
            holder.pauseButton = (ImageView) convertView.findViewById(R.id.btnGameDownloadPause);
            holder.downloadContainer = convertView.findViewById(R.id.llDownloadContainer);

            holder.progressText = (TextView) convertView.findViewById(R.id.tvProgress);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.btnGameDelete);
        } else {
            holder = (GameViewHolder) convertView.getTag();
        }

        Game item = (Game) sortedGames.get(position);

        holder.title.setText(item.getTitle());
        holder.stateButton.setTag(item);

        // 设置图片大小
        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        layoutParams.width = imageLoader.getImageSize();
        // Height copies width, making the cover a square of the loader's image size.
        layoutParams.height = layoutParams.width;
        holder.cover.setLayoutParams(layoutParams);

        imageLoader.displayImage(holder.cover, item.getPicUrl());

        // New listeners are made on every bind because each holds its own Game rather than reading
        // a tag. The download-delete listener also gets this row's progress bar and pause button.
        holder.deleteButton.setOnClickListener(new DeleteGameClickListener(this, item));
        holder.stateButton.setOnClickListener(new GameStateClickListener(this, item));
        holder.deleteDownloadButton.setOnClickListener(new GameDeleteClickListener(this, item, holder.progressBar, holder.pauseButton));
        holder.pauseButton.setOnClickListener(new DownloadToggleListener(this, item));

        DownloadProgress progress = (DownloadProgress) progressStates.get(item.getId());
        if (progress != null) {
            // Statuses 0, 1 and 3 show the download area and hide the state button, and 5 does the
            // reverse. Any other value leaves the recycled row as it was.
            switch (progress.status) {
                case 0:
                    holder.progressText.setText("准备下载中");
                    holder.downloadContainer.setVisibility(View.VISIBLE);
                    holder.stateButton.setVisibility(View.GONE);
                    break;
                case 1:
                    // Percent uses long math. For example, 512 of 2048 bytes gives 25%. An unknown
                    // total (0 or less) shows 0%.
                    holder.progressText.setText(String.valueOf(progress.totalBytes > 0 ? 100 * progress.downloadedBytes / progress.totalBytes : 0) + "%");
                    holder.progressBar.setMax((int) progress.totalBytes);
                    holder.progressBar.setProgress((int) progress.downloadedBytes);
                    holder.downloadContainer.setVisibility(View.VISIBLE);
                    holder.stateButton.setVisibility(View.GONE);
                    break;
                case 3:
                    // The bar is emptied so a failed download does not show the progress left from
                    // earlier.
                    holder.progressBar.setProgress(0);
                    holder.progressText.setText("下载失败,请重试");
                    holder.downloadContainer.setVisibility(View.VISIBLE);
                    holder.stateButton.setVisibility(View.GONE);
                    break;
                case 5:
                    holder.progressText.setText("");
                    holder.downloadContainer.setVisibility(View.GONE);
                    holder.stateButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // Without recorded progress, the stored status decides. Status 5 with the file present
            // shows the state button.
            int status = item.getDownloadStatus();
            if (status == 5) {
                if (item.isGameFileExist()) {
                    holder.downloadContainer.setVisibility(View.GONE);
                    holder.progressText.setText("");
                    holder.stateButton.setVisibility(View.VISIBLE);
                } else {
                    holder.progressText.setText("游戏不存在,请重新下载");

                    // A finished record whose file is missing is saved back with status 3, the
                    // value the failure case above also handles, so later binds skip the file
                    // check and show the download area.
                    item.setDownloadStatus(3);
                    MyGameDao.getInstance(context).save(item);

                    holder.downloadContainer.setVisibility(View.VISIBLE);
                    holder.stateButton.setVisibility(View.GONE);
                }

            } else {
                // A recycled row drops the text and progress of the game it showed before.
                holder.progressText.setText("");
                holder.progressBar.setProgress(0);
                holder.downloadContainer.setVisibility(View.VISIBLE);
                holder.stateButton.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}

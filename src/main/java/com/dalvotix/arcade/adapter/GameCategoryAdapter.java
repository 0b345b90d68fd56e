/*
 * List adapter for game categories. The list starts with a fixed "全部" entry with id 0, followed by
 * whatever categories AppCacheManager has cached. Each row shows the category name, and the row at
 * selectedIndex is drawn selected. Rows are recycled through a CategoryViewHolder stored as the
 * view's tag.
 */
package com.dalvotix.arcade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.arcade.domain.GameIdName;
import com.dalvotix.arcade.api.AppCacheManager;

import football.sports.worldcups.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类适配器
 * 
 */

public class GameCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<GameIdName> categories;
    private LayoutInflater inflater;
    /**
     * Index into categories, so the default 0 selects the fixed first entry.
     */
    private int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Equal values return early, so visible rows are not redrawn when the selection has not
        // changed.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    public GameCategoryAdapter(Context context) {
        this.context = context;
        categories = new ArrayList<GameIdName>();
        categories.add(new GameIdName(0, "全部"));

        // A null cache result leaves only the fixed first entry, so getCount returns 1.
        List<GameIdName> items = AppCacheManager.getInstance().getCategories();
        if (items != null) {
            categories.addAll(items);
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_game_catgory_item, parent, false);
            holder = new CategoryViewHolder();
            convertView.setTag(holder);

            holder.title = (TextView) convertView.findViewById(R.id.tvGameCatgoryTitle);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        // Selection is set in both branches because a recycled row may still be marked selected
        // from the position it showed before.
        GameIdName item = (GameIdName) categories.get(position);
        holder.title.setText(item.getName());
        if (selectedIndex == position) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }

        return convertView;
    }
}

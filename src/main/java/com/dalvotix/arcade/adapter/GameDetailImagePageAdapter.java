/*
 * ViewPager adapter for a game's screenshots. Each page inflates one image view, tags it with the
 * GameImage URL and asks the ImageLoader to fill it. When the pager discards a page, destroyItem
 * clears the bitmap, tells the loader to recycle the image stored under that URL tag, and detaches
 * the views. A null item list is replaced by an empty one, which gives zero pages.
 */
package com.dalvotix.arcade.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.arcade.domain.GameImage;

import football.sports.worldcups.R;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameDetailImagePageAdapter extends PagerAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public GameDetailImagePageAdapter(Context context, List items, ImageLoader imageLoader) {
        this.context = context;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList();
        }

        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough to match a view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, final int position) {
        final GameImage item = (GameImage) items.get(position);

        View layout = inflater.inflate(R.layout.viewpager_game_image_item, null);
        ImageView imgGame = (ImageView) layout.findViewById(R.id.imgGame);
        // destroyItem reads this tag back to know which image to recycle, so every page must have
        // it.
        imgGame.setTag(item.getUrl());

        imageLoader.displayImage(imgGame, item.getUrl());
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) object;
            ImageView imageView = (ImageView) group.findViewById(R.id.imgGame);
            imageView.setImageBitmap(null);
            imageLoader.recycleImage(imageView.getTag().toString());
            group.removeView(imageView);

            container.removeView((View) object);
            System.gc();
        }
    }

}

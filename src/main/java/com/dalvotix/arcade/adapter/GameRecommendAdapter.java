/*
 * ViewPager adapter for recommendation banners. Each page inflates one image view, shows the
 * Banner's picture through the ImageLoader, and gives the image a GameRecommendClickListener for
 * that banner. The picture URL is stored as the image's tag, so destroyItem can clear the bitmap,
 * ask the loader to recycle that image and detach the page. A null banner list is replaced by an
 * empty one, which gives zero pages.
 */
package com.dalvotix.arcade.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.arcade.domain.Banner;

import football.sports.worldcups.R;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameRecommendAdapter extends PagerAdapter {
    Context context;
    private List items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public GameRecommendAdapter(Context context, List items, ImageLoader imageLoader) {
        this.context = context;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList();
        }

        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The view returned here doubles as the key object, which is why isViewFromObject compares by
     * identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, final int position) {
        Banner item = (Banner) items.get(position);

        View layout = inflater.inflate(R.layout.viewpager_game_recommend_item, null);
        ImageView imgGameRecommend = (ImageView) layout.findViewById(R.id.imgGameRecommend);
        imgGameRecommend.setOnClickListener(new GameRecommendClickListener(this, item));
        imgGameRecommend.setTag(item.getPicUrl());

        imageLoader.displayImage(imgGameRecommend, item.getPicUrl());
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) object;
            ImageView imageView = (ImageView) group.findViewById(R.id.imgGameRecommend);
            imageView.setImageBitmap(null);
            // The tag set in createPageView tells the loader which image to recycle for this page.
            imageLoader.recycleImage(imageView.getTag().toString());
            group.removeView(imageView);

            container.removeView((View) object);
            System.gc();
        }
    }

}

/*
 * Search entry screen: a text field with a search button, plus one clickable view for each cached
 * hot tag. Both paths end in openSearchResults, which starts SearchResultsActivity with the is_tag
 * and keyword extras. When the cache has no hot tags an empty list is used, so initViews adds no
 * tag views instead of failing on null.
 */
package com.dalvotix.arcade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvotix.arcade.api.AppCacheManager;
import com.dalvotix.arcade.api.GameApi;

import football.sports.worldcups.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private List hotTags;
    private GameApi gameService;
    EditText searchEdit;
    private View searchButton;
    private ViewGroup tagContainer;

    /**
     * The extra names "is_tag" and "keyword" must match what SearchResultsActivity reads in its
     * onCreate.
     */
    final void openSearchResults(Boolean isTag, String keyword) {
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra("is_tag", isTag);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.editSearch);
        searchButton = findViewById(R.id.btnSearch);
        tagContainer = (ViewGroup) findViewById(R.id.llTagContainer);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        for (int i = 0; i < hotTags.size(); i++) {
            String hotTag = (String) hotTags.get(i);
            TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.tag_item, null);
            tagView.setText(hotTag);
            // Each tag view carries its position in hotTags, and its listener carries the tag
            // text.
            tagView.setTag(i);
            tagView.setOnClickListener(new SearchKeywordClickListener(this, hotTag));
            tagContainer.addView(tagView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must be set before initViews, which loops over it.
        hotTags = AppCacheManager.getInstance().getHotTags();
        if (hotTags == null) {
            hotTags = new ArrayList();
        }
        gameService = new GameApi(this);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
    }
}

/*
 * Handles a tap in the category popup. When a different category is picked, it marks that row
 * selected, updates the header label, stores the category id in the shared session and makes the
 * game list reload; the popup is dismissed in every case.
 */
package com.dalvotix.arcade;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.arcade.domain.GameIdName;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final IndexTabActivity activity;

    CategoryItemClickListener(IndexTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected skips every update but still closes the popup.
        if (position != activity.categoryAdapter.getSelectedIndex()) {
            GameIdName category = (GameIdName) activity.categoryAdapter.getItem(
                    position);
            activity.categoryAdapter.setSelectedIndex(position);
            activity.categoryText.setText("分类: " + category.getName());

            //保存分类id
            AppSession.getInstance().setCategoryId(category.getId());

            // If the index tab is showing, it refreshes in place; otherwise the host switches to
            // the first tab.
            if (activity.getCurrentActivity() instanceof IndexActivity) {
                ((IndexActivity)activity.getCurrentActivity()).refreshIfChanged();
            } else {
                activity.tabHost.setCurrentTab(0);
            }
        }
        activity.categoryPopup.dismiss();
    }
}

/*
 * Toggles the category popup when the header's category view is clicked; clicks from any other
 * view id are ignored.
 */
package com.dalvotix.arcade;

import android.view.View;

import football.sports.worldcups.R;

class HeaderCategoryClickListener implements View.OnClickListener {

    final IndexTabActivity activity;

    HeaderCategoryClickListener(IndexTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headerCatgory:
                activity.togglePopup();
                break;
        }
    }
}

package com.dalvotix.arcade;

/**
 * Listener for one page request within a category; it acts as the plain page listener does.
 */
class GetFromWXCategoryCallback extends GetFromWXListCallback {

    /**
     * Passes the caller's values through unchanged, so a failure restores the same page and
     * noMoreData.
     */
    GetFromWXCategoryCallback(GetFromWXActivity activity, Boolean clearFirst, int page, Boolean noMoreData) {
        super(activity, clearFirst, page, noMoreData);
    }
}

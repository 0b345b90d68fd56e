package com.dalvotix.arcade.api;

/**
 * The callback of every catalogue request, called on the main thread: onLoaded with the result,
 * or onFailed in its place; then onFinished when a page is shorter than the page size; last,
 * always, onEmpty, which tells that the request is over.
 */
public interface GameRequestListener {

    void onLoaded(Object result);

    void onFinished();

    void onFailed(String error);

    /**
     * Called for every request, after success or failure, so it is the place to end loading UI.
     */
    void onEmpty();
}

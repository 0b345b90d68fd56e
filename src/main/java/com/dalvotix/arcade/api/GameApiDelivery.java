/*
 * Calls onFailed when an error is set; otherwise it calls onLoaded and then, if finished is true,
 * onFinished. onEmpty runs after either branch, so listeners can use it to mark the end of the
 * request.
 */
package com.dalvotix.arcade.api;

/**
 * Hands a request's answer to its listener on the main thread, in the listener's order.
 */
class GameApiDelivery implements Runnable {
    private final GameRequestListener listener;
    private final Object result;
    private final String error;
    private final Boolean finished;

    GameApiDelivery(GameRequestListener listener, Object result, String error, Boolean finished) {
        this.listener = listener;
        this.result = result;
        this.error = error;
        this.finished = finished;
    }

    @Override
    public void run() {
        if (error != null) {
            listener.onFailed(error);
        } else {
            listener.onLoaded(result);
            if (finished) {
                listener.onFinished();
            }
        }
        listener.onEmpty();
    }
}

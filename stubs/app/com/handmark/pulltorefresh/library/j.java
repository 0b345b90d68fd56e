package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's last-item-visible listener.
 */
public interface j {
    void a();
}

package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's mode: only a pull from the start is used.
 */
public enum i {
    PULL_FROM_START
}

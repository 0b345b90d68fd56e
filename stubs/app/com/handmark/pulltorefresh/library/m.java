package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's refresh listener: a for a pull from the start, b for
 * one from the end.
 */
public interface m {
    void a(e view);

    void b(e view);
}

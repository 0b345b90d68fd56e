/*
 * Long.compare with its arguments swapped sorts by created time, newest first. For example, lhs
 * 100 and rhs 200 gives compare(200, 100) = 1, so rhs comes first.
 */
package com.dalvotix.arcade.adapter;

import com.dalvotix.arcade.domain.Game;

import java.util.Comparator;

/**
 * Orders games newest created first.
 */
class GameCreatedComparator implements Comparator {
    final MyGameAdapter adapter;

    GameCreatedComparator(MyGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return Long.compare(((Game) rhs).getCreated(), ((Game) lhs).getCreated());
    }
}

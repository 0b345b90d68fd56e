/*
 * Holds a row position together with the GameListAdapter that owns it.
 */
package com.dalvotix.arcade.adapter;

class ListItemHolder {
    
    final GameListAdapter owner;
    int position;
    
    ListItemHolder(GameListAdapter owner) {
        this.owner = owner;
    }
    
}

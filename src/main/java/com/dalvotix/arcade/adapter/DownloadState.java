/*
 * Mutable download status for one game, kept by IndexGameAdapter in downloadStates under the game
 * id.
 */
package com.dalvotix.arcade.adapter;

class DownloadState {
    
    final IndexGameAdapter owner;
    int state;
    
    DownloadState(IndexGameAdapter owner) {
        this.owner = owner;
    }
}

/*
 * Empty interface used as the listener type that GameInfoPresenter accepts.
 */
package com.dalvotix.arcade.util;

public interface Listener {
}

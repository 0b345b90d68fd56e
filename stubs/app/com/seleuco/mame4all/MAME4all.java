package com.seleuco.mame4all;

import android.app.Activity;

/**
 * Stand-in for the MAME4all emulator, a host program that is not rebuilt here: the activity the
 * app starts after writing frontend/now.cfg. It runs no game.
 */
public class MAME4all extends Activity {
}

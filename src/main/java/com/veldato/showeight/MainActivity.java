package com.veldato.showeight;

import android.app.Activity;

/**
 * The app's activity. SuperPlayer writes the orientation that the player expects and whether the
 * orientation listener is to be ignored.
 */
public class MainActivity extends Activity {
    public static String expectOrientation;
    public static boolean ignoreOrientationListener;
}

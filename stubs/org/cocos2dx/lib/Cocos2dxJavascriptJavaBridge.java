/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge. There is no JS engine here: each
 * script the game would run is written to the log under one tag, so what the game receives can be
 * read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}

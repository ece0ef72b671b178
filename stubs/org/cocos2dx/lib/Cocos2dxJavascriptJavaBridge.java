// Stand-in for the Cocos2d-x JavaScript bridge: there is no game script engine here, so a script
// that the engine would run is written to the log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}

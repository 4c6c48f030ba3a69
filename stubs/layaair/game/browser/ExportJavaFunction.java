package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's bridge to the game script: the engine is not here, so what
 * would go back to the script is logged under the tag "LayaCallBack".
 */
public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("LayaCallBack", cls.getName() + "." + method + " " + value);
    }
}

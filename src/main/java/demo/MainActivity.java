package demo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity the LayaAir engine runs the game script in.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tests read JSBridge.mMainActivity, which is set by this call.
        JSBridge.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause gate the play-time minute count; PlayTimeTest checks that no minute is
        // counted while paused.
        JSBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.onPauese();
    }
}

package demo;

import com.cynoto.McSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its manifest and plays the game script's part: mvn -q test -Dtest=StartApp -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Nothing is asserted: the session is read from the logged output.
        Robolectric.buildActivity(MainActivity.class).setup();
        JSBridge.getGGType();
        JSBridgeTest.idle();
        // This payment is unpaid, since paid is never set here.
        JSBridge.payForBuy(1, 6, "gold");
        JSBridgeTest.idle();
        JSBridge.overGame();
        JSBridge.onShowVideoAD();
        JSBridgeTest.idle();
        // The viewer watches the video through.
        McSdkManager.getInstance().adOnScreen.onCompleteAward();
        McSdkManager.getInstance().adOnScreen.onClose(true);
        JSBridgeTest.idle();
    }
}

/*
 * Robolectric test of the play-minute counter with a single launch. lastSecond stores a minute
 * count under "gametimes", sets JSBridge.playSeconds to 59 so the next tick ends a minute, and
 * waits for the count to move. Reaching minutes 1 and 30 reports time1 and time30, while minutes 2
 * and 35 report nothing.
 */
package demo;

import static org.junit.Assert.assertEquals;

import com.cynoto.util.SPUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * One launch, so one play-time thread: a second one would race it for the same ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeTest {

    private static int minutes() {
        return SPUtil.getValue(JSBridge.mMainActivity, "gametimes", 0);
    }

    /** Lets the play-time thread count the last second of a minute. */
    private static void lastSecond(int minutesBefore) throws InterruptedException {
        SPUtil.putValue(JSBridge.mMainActivity, "gametimes", minutesBefore);
        JSBridge.playSeconds = 59;
        // Polls at most 30 times at 100 ms, about 3 s, and leaves as soon as the stored count
        // changes.
        for (int i = 0; i < 30 && minutes() == minutesBefore; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void countsMinutesWhileResumedAndReportsSome() throws Exception {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        lastSecond(0);
        lastSecond(1);
        lastSecond(29);
        lastSecond(34);
        assertEquals(35, minutes());
        assertEquals(List.of("active", "time1", "time30"), JSBridgeTest.events(""));

        game.pause();
        lastSecond(0);
        // While the activity is paused no minute is counted, so the loop waits out its 3 s and the
        // count stays 0.
        assertEquals(0, minutes());
        game.resume();
        lastSecond(0);
        // After resume the counter runs again, and 0 becomes 1.
        assertEquals(1, minutes());
    }
}

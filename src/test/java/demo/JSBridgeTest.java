/*
 * Robolectric tests that launch MainActivity and call JSBridge's static methods the way the game
 * script would. Each checks three outputs: values in the SDK's settings, the event lines
 * OaidManager logs under "OaidManager", and the script answers ExportJavaFunction logs under
 * "LayaCallBack". Ads are answered by calling the listener McSdkManager keeps in adOnScreen.
 * idle() runs pending main-looper work before such checks.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.cynoto.McSdkManager;
import com.cynoto.util.SPUtil;
import com.cynoto.uz.ChggTakeValueDeal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oaidutil.OaidManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each launch starts a play-time thread that never ends (JSBridge.startPlayTime), so the launches
 * are few; play time is tested in a JVM of its own, by PlayTimeTest.
 */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    @After
    public void unpay() {
        // McSdkManager is a static singleton, so a paid flag set by one test would make the next
        // test's payments succeed; it is cleared after each test.
        McSdkManager.getInstance().paid = false;
    }

    private static ActivityController<MainActivity> launch() {
        // setup() runs create, start and resume, so MainActivity calls JSBridge.init and then
        // JSBridge.onResume.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle() {
        // Runs the tasks waiting on the main looper, so work queued there has happened before the
        // checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int stored(String key) {
        // Reads an int setting with default 0 through JSBridge.mMainActivity, so it needs a launch
        // first.
        return SPUtil.getValue(JSBridge.mMainActivity, key, 0);
    }

    /** The events the ad-reporting manager reported, with the given prefix. */
    static List<String> events(String prefix) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OaidManager")) {
            // The prefix is matched against the start of the event type, so events("1") would also
            // take "10", and events("") takes every event.
            if (item.msg.startsWith("event " + prefix)) {
                // OaidManager logs "event <type> to <channel> <appId>", so the second word is the
                // type: "event L4 to VIVO id" gives "L4".
                events.add(item.msg.split(" ")[1]);
            }
        }
        return events;
    }

    /** What went back to the game script under the given method. */
    private static List<String> callbacks(String method) {
        List<String> values = new ArrayList<>();
        // ExportJavaFunction logs "<class>.<method> <value>", and the head includes the space, so
        // "demo.JSBridge.getGGType {"gType":3}" yields just {"gType":3}.
        String head = JSBridge.class.getName() + "." + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LayaCallBack")) {
            if (item.msg.startsWith(head)) {
                values.add(item.msg.substring(head.length()));
            }
        }
        return values;
    }

    @Test
    public void firstLaunchOnNewApiActivatesAndCountsGames() {
        Activity activity = launch().get();
        // realNum is written only in the TakeValueListener callback of McSdkApplication.onCreate,
        // so this shows that callback ran during launch.
        assertEquals("110GG3", SPUtil.getValue(activity, "realNum", ""));
        assertEquals(3, ChggTakeValueDeal.getInstance().GGType);
        assertEquals(0, ChggTakeValueDeal.getInstance().GDOpen);
        assertEquals(0, ChggTakeValueDeal.getInstance().getUmNumeLen(""));
        assertTrue(JSBridge.isNewApi());
        assertFalse(JSBridge.isOPPO() || JSBridge.isVIVO());
        // On the new API the launch reports "active" and stores firsttime as 1.
        assertEquals(List.of("active"), events("active"));
        assertEquals(1, stored("firsttime"));

        JSBridge.engterGame();
        // Entering a game reports no "3" event here, unlike the old-API case in the next test.
        assertEquals(List.of(), events("3"));

        for (int i = 0; i < 11; i++) {
            JSBridge.overGame();
        }
        // Both overGame and gameOver count finished games: 11 + 1 = 12 under "gametiemes". L
        // events come at counts 1 and 2 and at every even count up to 10, with none at 11 or 12.
        JSBridge.gameOver();
        assertEquals(12, stored("gametiemes"));
        assertEquals(List.of("L1", "L2", "L4", "L6", "L8", "L10"), events("L"));

        JSBridge.sendAdAction(3.0);
        // The double is reported in its string form, so 3.0 becomes "3.0".
        assertEquals(List.of("3.0"), events("3"));
    }

    @Test
    public void laterLaunchOnOldApiSendsItsOwnEvents() {
        // Both flags are set before anything runs; with isOaid false, sendAdAction reports
        // nothing.
        OaidManager.getInstance().isNewApi = false;
        JSBridge.isOaid = false;
        JSBridge.sendAdAction(4.0);
        assertEquals(List.of(), events("4"));

        launch();
        // This launch reports "1" rather than "active".
        assertEquals(List.of("1"), events("1"));
        JSBridge.engterGame();
        JSBridge.engterGame();
        // Two game entries report "3" only once.
        assertEquals(List.of("3"), events("3"));
        JSBridge.overGame();
        // On this API a finished game reports no L event.
        assertEquals(List.of(), events("L"));

        JSBridge.onShowInsertAD();
        idle();
        for (int i = 0; i < 6; i++) {
            McSdkManager.getInstance().adOnScreen.onClick();
        }
        // Each click on the interstitial adds one to firstadclick.
        assertEquals(6, stored("firstadclick"));
        JSBridge.onShowVideoAD();
        idle();
        for (int i = 0; i < 3; i++) {
            McSdkManager.getInstance().adOnScreen.onCompleteAward();
        }
        // The whole event list in order, across the launch, game entry, the six clicks and the
        // three video awards.
        assertEquals(List.of("1", "3", "5", "6", "7", "9", "10"), events(""));

        launch();
        // A second launch adds no event, not even another "1".
        assertEquals(List.of("1", "3", "5", "6", "7", "9", "10"), events(""));
    }

    @Test
    public void paymentAnswersUnpaidUnlessPaidAndOrdersReportThePaidOne() {
        launch();
        // With no payment yet, McSdkManager.doQuery answers onFalse(-1), and nothing goes back to
        // the script.
        JSBridge.doOrder();
        JSBridge.payForBuy(1, 6, "gold");
        idle();
        McSdkManager.getInstance().paid = true;
        // Id and price come as doubles here, yet the answer still shows pid 2, and McSdkManager
        // keeps 2 as the last paid id.
        JSBridge.payForBuy(2.0, 12.0, "gems");
        idle();
        assertEquals(List.of("{\"paysucc\":0,\"pid\":1}", "{\"paysucc\":1,\"pid\":2}"), callbacks("payForBuy"));
        assertEquals(List.of(), callbacks("doOrder"));
        JSBridge.doOrder();
        idle();
        // doQuery hands back the last paid id once and clears it.
        assertEquals(List.of("{\"orderSuccess\":1,\"orderPayID\":2}"), callbacks("doOrder"));
    }

    @Test
    public void videoAnswersTheScriptForEachOutcome() {
        launch();
        JSBridge.onShowVideoAD();
        idle();
        // The first show ends completed and then closed, the second is closed early, and the third
        // fails.
        McSdkManager.getInstance().adOnScreen.onCompleteAward();
        McSdkManager.getInstance().adOnScreen.onClose(true);
        JSBridge.onShowVideoAD();
        idle();
        McSdkManager.getInstance().adOnScreen.onClose(false);
        JSBridge.onShowVideoAD();
        idle();
        McSdkManager.getInstance().adOnScreen.onFailed("-1");
        idle();
        // Each show first answers 203. After that, a completed close gives 200, an early close
        // gives 202, and a failure gives 201.
        assertEquals(List.of("{\"code\":\"203\"}", "{\"code\":\"200\"}", "{\"code\":\"203\"}",
                "{\"code\":\"202\"}", "{\"code\":\"203\"}", "{\"code\":\"201\"}"), callbacks("onShowVideoAD"));
        assertEquals(List.of("vclick1"), events("vclick"));
        // The failure also shows this toast.
        assertEquals("暂时无广告请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsCountShowsAndClicksAndTheScriptGetsItsAnswers() throws Exception {
        launch();
        // Set after launch, so the events below are logged with the VIVO channel.
        OaidManager.getInstance().gamechannel = OaidManager.Channel.VIVO;
        for (int i = 0; i < 12; i++) {
            JSBridge.onShowInsertAD();
            idle();
            McSdkManager.getInstance().adOnScreen.onClick();
        }
        // Over 12 shows, screen events come at even counts 2 to 10 and none at 12; clicks are
        // reported only for the first five.
        assertEquals(List.of("screen2", "screen4", "screen6", "screen8", "screen10"), events("screen"));
        assertEquals(List.of("click1", "click2", "click3", "click4", "click5"), events("click"));

        JSBridge.onShowBannerAD();
        JSBridge.showInsertIdIndex(2);
        JSBridge.nativeCping(10, 20, 3);
        JSBridge.hideNativeCping();
        JSBridge.hideBanner();
        idle();
        JSBridge.yszc();
        JSBridge.moreGame();
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("McSdkManager")) {
            shown.add(item.msg);
        }
        // The loop's 12 "show interstitial" lines come first, so subList(12, 19) picks the seven
        // calls above in order.
        assertEquals(List.of("show banner", "show interstitial 2", "show native 3 at 10,20", "hide native",
                "hide banner", "privacy policy asked for", "more games asked for"), shown.subList(12, 19));

        JSBridge.getGGType();
        idle();
        assertEquals(List.of("{\"gType\":3}"), callbacks("getGGType"));
        // 0 for a Chinese default locale and 1 otherwise, as McSdkManager computes it.
        assertEquals(Locale.getDefault().getLanguage().equals("zh") ? 0 : 1, JSBridge.getLanguageType());
        assertEquals(1, JSBridge.hasMore());

        JSBridge.shilitishi(1, "适龄提示");
        idle();
        // The dialog shows the given text as its message.
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("适龄提示", message.getText().toString());

        JSBridge.androidToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        JSBridge.DeviceShake();
        Vibrator vibrator = (Vibrator) JSBridge.mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern may not be set yet when DeviceShake returns, so this polls up to 50 times at
        // 100 ms each.
        for (int i = 0; i < 50 && shadowOf(vibrator).getPattern() == null; i++) {
            Thread.sleep(100);
        }
        // Pattern {0, 30}: start at once and vibrate for 30 ms.
        assertArrayEquals(new long[] {0, 30}, shadowOf(vibrator).getPattern());
    }
}

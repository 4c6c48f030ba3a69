/*
 * Static bridge between the LayaAir JavaScript game and the native SDK. JS calls these methods,
 * and most of them post work onto the main-thread handler and call McSdkManager for ads, payments
 * and order queries. Results go back through ExportJavaFunction.CallBackToJS as a JSON string,
 * under the same name as the calling method. init must run first, because it stores the activity
 * that every SPUtil counter and toast uses and starts the play-time thread. Persisted counters
 * decide when tracking events go out through OaidManager.sendAdAction, and the event names depend
 * on whether OaidManager reports new or old API mode.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import com.cynoto.McSdkManager;
import com.cynoto.cdwe.PayListener;
import com.cynoto.cdwe.ahpmh;
import com.cynoto.util.SPUtil;

import layaair.game.browser.ExportJavaFunction;

import oaidutil.OaidManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread; SDK callbacks also
     * post back through it before calling into JS.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Set by init; every SPUtil counter, androidToast and DeviceShake read it, so they depend on
     * init having run.
     */
    public static Activity mMainActivity = null;
    /**
     * Set only by init; it gates the double overload of sendAdAction, while the String overload
     * sends without checking it.
     */
    static boolean isOaid = false;

    public static void yszc(){
        McSdkManager.getInstance().ysxy(mMainActivity);
    }



    /**
     * The "firsttime" value makes activation fire only while it is stored as 0. The first run
     * stores 1 and sends "active" in new API mode or "1" in old API mode, exactly one of the two
     * because isOldApi is the negation of isNewApi.
     */
    public static void init(Activity mMainActivity) {
        JSBridge.mMainActivity = mMainActivity;
        isOaid = true;
        int firsttime = SPUtil.getValue(mMainActivity,"firsttime",0);
        if(firsttime==0){
            System.out.println("激活");
            SPUtil.putValue(mMainActivity,"firsttime",firsttime+1);
            //初始打点
            if(isNewApi()) {
                sendAdAction("active");
            }
            if(isOldApi()) {
                sendAdAction("1");
            }
        }
        //进行时间
        startPlayTime(mMainActivity);
    }

    /**
     * Sends "3" at most once, and only in old API mode; a stored flag is set to 1 after the first
     * send, so later calls do nothing.
     */
    public static void engterGame(){
        if(isOldApi()) {
        if(SPUtil.getValue(mMainActivity,"engterGame_oppo",0)==0){
            sendAdAction("3");
            SPUtil.putValue(mMainActivity,"engterGame_oppo",1);
        }
    }
    }
    //游戏结束
    public static void overGame(){

        // Game ends are counted only in new API mode. Events go out for the 1st end and then for
        // each even count up to 10, i.e. L1, L2, L4, L6, L8, L10; a 3rd or 12th end sends nothing.
        if(isNewApi()) {
            int gametiemes = SPUtil.getValue(mMainActivity,"gametiemes",0)+1;
            SPUtil.putValue(mMainActivity,"gametiemes",gametiemes);
            if(gametiemes==1){
                sendAdAction("L"+gametiemes);
            }
            if(gametiemes%2==0&&gametiemes<=10){
                sendAdAction("L"+gametiemes);
            }

        }
    }

    /**
     * Alias for overGame, so either JS name reaches the same counter.
     */
    public static void gameOver(){
        overGame();
    }

    /**
     * Channel checks compare OaidManager's gamechannel; isOldApi and isNewApi always return
     * opposite values of its isNewApi flag.
     */
    public static boolean isOPPO(){
        return OaidManager.getInstance().gamechannel == OaidManager.Channel.OPPO;
    }
    public static boolean isOldApi(){
        return !OaidManager.getInstance().isNewApi;
    }
    public static boolean isVIVO(){
        return OaidManager.getInstance().gamechannel == OaidManager.Channel.VIVO;
    }
    public static boolean isNewApi(){
        return OaidManager.getInstance().isNewApi;
    }
    /**
     * lastTickMillis starts at 0, so the first loop pass counts a second immediately.
     */
    static long lastTickMillis, gameStartTime;
    /**
     * Seconds of unpaused time, written only by the counting thread; only multiples of 60 trigger
     * work.
     */
    static volatile int  playSeconds;
    /**
     * volatile because onResume and onPauese write it from the activity side while the counting
     * thread reads it.
     */
    static volatile boolean isPause;

    public static void onResume() {
        isPause = false;
    }

    public static void onPauese() {
        isPause = true;
    }

    /**
     * Loops forever on its own thread without sleeping, adding one second whenever at least 1000
     * ms have passed since the last tick and the game is not paused. A long pause therefore adds
     * only one second, because the next tick resets lastTickMillis instead of catching up. Every
     * 60 counted seconds it raises the persisted "gametimes" minute count.
     */
    public static void startPlayTime(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (;;) {
                    if (!isPause && System.currentTimeMillis() - lastTickMillis >= 1000) {
                        lastTickMillis = System.currentTimeMillis();
                        playSeconds++;
                        if (playSeconds % 60 == 0) {
                            int gametimes = SPUtil.getValue(mMainActivity,"gametimes",0)+1;
                            System.out.println("进行时间："+gametimes);
                            SPUtil.putValue(mMainActivity,"gametimes",gametimes);
                            // New API mode reports minute 1 and then every 5th minute up to 30:
                            // time1, time5, time10 … time30; minute 7 or 35 sends nothing.
                            if(isNewApi()) {
                                if(gametimes==1){
                                    sendAdAction("time"+gametimes);
                                }
                                if(gametimes%5==0&&gametimes<=30){
                                    sendAdAction("time"+gametimes);
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Overload for JS numbers: the value is turned into a string with Java's double formatting, so
     * 3 arrives as "3.0". Nothing is sent before init sets isOaid.
     */
    public static void sendAdAction(double type) {
        System.out.println("sendAdAction：");
        if(!isOaid){
            return;
        }
        sendAdAction(type+"");
    }
    /**
     * Forwards to OaidManager with the stored activity on the caller's thread, whether or not init
     * has set isOaid.
     */
    public static void sendAdAction(String type) {
        System.out.println("sendAdAction：");
        OaidManager.getInstance().sendAdAction(type,mMainActivity);
    }

    public static void moreGame() {
        McSdkManager.getInstance().more();
    }

    public static int getLanguageType(){
        return McSdkManager.getInstance().getLanguageType();
    }

    /**
     * JS numbers arrive as doubles; id is truncated to int and price narrowed to float, e.g. an id
     * of 12.9 becomes 12. The SDK call is posted to the main thread. Each result is posted again
     * and sent to JS as "payForBuy" with paysucc 1 on success, 0 on both failure and cancel, plus
     * the pid from the SDK.
     */
    public static void payForBuy(final double id,final double price,final String gooditem) {

        System.out.println(id);
        System.out.println(price);
        System.out.println(gooditem);

        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                McSdkManager.getInstance().mcpay((int)id,(float)price, gooditem, new PayListener() {
                    @Override
                    public void onSuccess(int pid) {
                        JSBridge.m_Handler.post(new Runnable() {
                            public @Override
                            void run() {
                                JSONObject retObj = new JSONObject();
                                try {
                                    retObj.put("paysucc", 1);
                                    retObj.put("pid", pid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ExportJavaFunction.CallBackToJS(JSBridge.class, "payForBuy", retObj.toString());
                            }
                        });
                    }

                    @Override
                    public void onFalse(int pid) {
                        JSBridge.m_Handler.post(new Runnable() {
                            public @Override
                            void run() {
                                JSONObject retObj = new JSONObject();
                                try {
                                    retObj.put("paysucc", 0);
                                    retObj.put("pid", pid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ExportJavaFunction.CallBackToJS(JSBridge.class, "payForBuy", retObj.toString());
                            }
                        });
                    }

                    @Override
                    public void onCancel(int pid) {
                        JSBridge.m_Handler.post(new Runnable() {
                            public @Override
                            void run() {
                                JSONObject retObj = new JSONObject();
                                try {
                                    retObj.put("paysucc", 0);
                                    retObj.put("pid", pid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ExportJavaFunction.CallBackToJS(JSBridge.class, "payForBuy", retObj.toString());
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Always returns 1, whatever the SDK state.
     */
    public static int hasMore() {
        return 1;
    }

    /**
     * Only onSuccess reaches JS, as "doOrder" with orderSuccess 1 and the pay id; cancel and
     * failure send nothing back.
     */
    public static void doOrder(){
        McSdkManager.getInstance().doQuery(new PayListener() {
            @Override
            public void onSuccess(final int payId) {
                JSBridge.m_Handler.post(new Runnable() {
                    public @Override
                    void run() {
                        JSONObject retObj = new JSONObject();
                        try {
                            retObj.put("orderSuccess", 1);
                            retObj.put("orderPayID", payId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ExportJavaFunction.CallBackToJS(JSBridge.class, "doOrder", retObj.toString());
                    }
                });
            }

            @Override
            public void onCancel(int payId) {

            }

            @Override
            public void onFalse(int payId) {


            }
        });
    }

    /**
     * Despite the getter name it returns nothing: the value is read from McSdkManager on the main
     * thread and delivered to JS asynchronously as {"gType": n} under "getGGType".
     */
    public static void getGGType(){
        m_Handler.post(new Runnable() {
            public @Override
            void run() {

                final int gType = McSdkManager.getInstance().getGGValue();

                JSONObject retObj = new JSONObject();
                try {
                    retObj.put("gType", gType);
                    System.out.print("gType:  "+gType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ExportJavaFunction.CallBackToJS(JSBridge.class, "getGGType", retObj.toString());
                // ShowToast only prints to standard output, so no toast appears on screen.
                ShowToast("GGType = "+gType,Toast.LENGTH_LONG);
                System.out.println("拉亚 获得广告参数：" + gType);

            }});
    }

    public static void onShowBannerAD() {

        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                JSBridge.ShowToast(" 显示 Banner 广告",Toast.LENGTH_LONG);

                // Passes null where the other ad calls pass a listener, and no result is sent to
                // JS.
                McSdkManager.getInstance().kppteqfex(null);
            }
        });
    }

    public static void onShowInsertAD() {

        m_Handler.post(new Runnable() {
            public @Override
            void run() {

                ShowToast(" 显示 插屏 广告",Toast.LENGTH_LONG);

                McSdkManager.getInstance().ahnwevdzhv(new ahpmh() {
                    @Override
                    public void onCompleteAward() {

                    }

                    @Override
                    public void onFailed(String code) {

                    }

                    //show
                    @Override
                    public void onGgShow() {
                        // Insert shows are counted only when isVIVO() is true. The count is stored
                        // after every show, and events go out on even counts up to 10: screen2,
                        // screen4 … screen10.
                        if(isVIVO()) {
                            int insertShowTime = SPUtil.getValue(mMainActivity,"insertShowTime",0);
                            insertShowTime +=1;
                            if (insertShowTime % 2 ==  0 && insertShowTime<=10) {
                                sendAdAction("screen" + insertShowTime);
                            }
                            SPUtil.putValue(mMainActivity,"insertShowTime",insertShowTime);
                        }
                    }

                    @Override
                    public void onClick() {
                        System.out.println("==trigcilck==");
                        // One persisted click count serves both modes. Old API mode sends "5", "6"
                        // and "7" on the 1st, 3rd and 6th click, and new API mode sends click1 to
                        // click5 for the first five clicks.
                        int firstadclick = SPUtil.getValue(mMainActivity,"firstadclick",0);

                        firstadclick +=1;

                        System.out.println("==trigcilck=="+firstadclick);

                        if(isOldApi()) {
                            if(firstadclick==1){
                                sendAdAction("5");
                            }
                            if(firstadclick==3){
                                sendAdAction("6");
                            }
                            if(firstadclick==6){
                                sendAdAction("7");
                            }
                        }


                        if(isNewApi() &&firstadclick<=5) {

                            sendAdAction("click" + firstadclick);
                        }

                        SPUtil.putValue(mMainActivity,"firstadclick",firstadclick);
                    }

                    @Override
                    public void onClose(boolean isPlayEnd) {

                    }
                });
            }
        });
    }

    /**
     * id is truncated to int, and the SDK call runs on the main thread.
     */
    public static void shilitishi(double id,String msg){
        System.out.println("shilitishi:");
        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                McSdkManager.getInstance().shilingtishi(mMainActivity,(int)id,msg);

            }
        });
    }
    /**
     * Shows an insert ad chosen by index, with id truncated to int, on the main thread.
     */
    public static void showInsertIdIndex(double id){
        System.out.println("shilitishi:");
        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                McSdkManager.getInstance().ahnwevdzhvIdIndex((int)id);

            }
        });
    }

    /**
     * Coordinates and id are truncated to int, e.g. 100.7 becomes 100, and null is passed where
     * the other ad calls pass a listener.
     */
    public static void nativeCping(final double x,final double y,final double id){
        System.out.println("nativeCping:"+x+","+y);
        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                McSdkManager.getInstance().nativeCpingObg((int)x,(int)y,(int)id,null);

            }
        });
    }

    /**
     * Only posts the SDK hide call to the main thread; nothing is reported back to JS.
     */
    public static void hideNativeCping(){
        System.out.println("hideNativeCping:");
        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                McSdkManager.getInstance().hideNativeCpingObg();

            }
        });
    }
    public static void hideBanner(){
        System.out.println("hideBanner:");
        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                McSdkManager.getInstance().hideHengfObg();

            }
        });
    }

    /**
     * Codes sent to JS as "onShowVideoAD": 203 when shown, 201 on failure together with a real
     * toast, 202 when closed before the end, and 200 when the reward completes. A close after
     * playing to the end sends no close code.
     */
    public static void onShowVideoAD() {

        m_Handler.post(new Runnable() {
            public @Override
            void run() {

                ShowToast(" 显示 视频 广告",Toast.LENGTH_LONG);
                McSdkManager.getInstance().wcashaighy(new ahpmh() {
                    @Override
                    public void onGgShow() {
                        JSONObject retObj = new JSONObject();
                        try {
                            retObj.put("code", "203");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", retObj.toString());
                    }

                    @Override
                    public void onFailed(String code) {
                        JSONObject retObj = new JSONObject();
                        try {
                            retObj.put("code", "201");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        androidToast("暂时无广告请稍后再试");
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", retObj.toString());
                    }

                    @Override
                    public void onClose(boolean isPlayEnd) {
                        if(!isPlayEnd) {
                            JSONObject retObj = new JSONObject();
                            try {
                                retObj.put("code", "202");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", retObj.toString());
                        }
                    }

                    @Override
                    public void onClick() {

                    }


                    @Override
                    public void onCompleteAward() {
                        JSONObject retObj = new JSONObject();
                        try {
                            retObj.put("code", "200");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", retObj.toString());
                        // Rewarded views are counted in "videotime". Old API mode sends "9" on the
                        // 1st and "10" on the 3rd, and new API mode sends vclick1 to vclick5;
                        // later rewards are still counted but send nothing.
                        int videotime = SPUtil.getValue(mMainActivity,"videotime",0);
                        videotime++;
                        System.out.println("==videotime=="+videotime);
                        if(isOldApi()) {
                            if(videotime==1){
                                sendAdAction("9");
                            }
                            if(videotime==3){
                                sendAdAction("10");
                            }
                        }

                        if(isNewApi() &&videotime<=5) {

                            sendAdAction("vclick" + videotime);
                        }

                        SPUtil.putValue(mMainActivity,"videotime",videotime);

                    }
                });
            }
        });

    }

    /**
     * Only writes to standard output and ignores duration, so the ad toasts above never reach the
     * screen.
     */
    public static void ShowToast(String toast, int duration){
        System.out.println(toast);
    }

    /**
     * Shows a real long toast, posted to the main thread so callers on any thread can use it.
     */
    public static void androidToast(final String toast){

        m_Handler.post(new Runnable() {
            public @Override
            void run() {
                Toast.makeText(mMainActivity, toast, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * This and the display hooks below accept calls from JS and do nothing.
     */
    public static void setTips(JSONArray array){
    }

    public static void bgColor(String color){}

    public static void setFontColor(String color){}

    public static void loading(double num){}

    public static void hideSplash(){}

    public static void showTextInfo(boolean info){}

    /**
     * Vibrates once for 30 ms with no initial delay, requested from a new thread; it reads
     * mMainActivity, so it needs init to have run.
     */
    public static void DeviceShake(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {0, 30};   // 时长设置
                vibrator.vibrate(pattern,  -1);   //第二个参数为-1表示不重复震动
            }
        }).start();
    }

}

package com.cynoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.cynoto.cdwe.PayListener;
import com.cynoto.cdwe.ahpmh;
import com.cynoto.zwby.ValueDealUtil;

import java.util.Locale;

/**
 * Stand-in for the SDK's facade over the ad networks and payment, which are not here. Each call is
 * logged under the tag "McSdkManager". An ad that is shown answers onGgShow(); what the viewer or
 * the network does next comes only through {@link #adOnScreen}. Payment answers unpaid unless a
 * test sets {@link #paid}.
 */
public class McSdkManager {

    private static final String TAG = "McSdkManager";
    private static McSdkManager instance;

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    /** The listener of the ad on screen, for the viewer's or the network's answers. */
    public ahpmh adOnScreen;
    /** Set only by a test's own call: the payment went through. */
    public boolean paid = false;
    private int lastPaidId = -1;

    private void show(String what, ahpmh listener) {
        Log.i(TAG, "show " + what);
        adOnScreen = listener;
        if (listener != null) {
            listener.onGgShow();
        }
    }

    public void kppteqfex(ahpmh listener) {
        show("banner", listener);
    }

    public void ahnwevdzhv(ahpmh listener) {
        show("interstitial", listener);
    }

    public void ahnwevdzhvIdIndex(int id) {
        show("interstitial " + id, null);
    }

    public void nativeCpingObg(int x, int y, int id, ahpmh listener) {
        show("native " + id + " at " + x + "," + y, listener);
    }

    public void wcashaighy(ahpmh listener) {
        show("video", listener);
    }

    public void hideHengfObg() {
        Log.i(TAG, "hide banner");
    }

    public void hideNativeCpingObg() {
        Log.i(TAG, "hide native");
    }

    public void mcpay(int id, float price, String item, PayListener listener) {
        Log.i(TAG, "pay " + id + " " + price + " " + item + " paid=" + paid);
        if (paid) {
            lastPaidId = id;
            listener.onSuccess(id);
        } else {
            listener.onFalse(id);
        }
    }

    public void doQuery(PayListener listener) {
        if (lastPaidId < 0) {
            listener.onFalse(lastPaidId);
        } else {
            int id = lastPaidId;
            lastPaidId = -1;
            listener.onSuccess(id);
        }
    }

    public int getGGValue() {
        return ValueDealUtil.getInstance().getGType();
    }

    public int getLanguageType() {
        return Locale.getDefault().getLanguage().equals("zh") ? 0 : 1;
    }

    public void shilingtishi(Activity activity, int id, String msg) {
        Log.i(TAG, "shilingtishi " + id);
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    public void ysxy(Activity activity) {
        Log.i(TAG, "privacy policy asked for");
    }

    public void more() {
        Log.i(TAG, "more games asked for");
    }
}

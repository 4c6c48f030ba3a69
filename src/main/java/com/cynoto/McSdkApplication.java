/*
 * On application start, initializes the TakeValueManager singleton with a listener. When that
 * listener is called, the manager's takeNum is saved under "realNum" through SPUtil, and only
 * after that is ChggTakeValueDeal initialized with this application.
 */
package com.cynoto;

import android.app.Application;

import com.cynoto.cdwe.TakeValueListener;
import com.cynoto.util.SPUtil;
import com.cynoto.uz.ChggTakeValueDeal;
import com.cynoto.zwby.TakeValueManager;

/**
 * The SDK's base setup: stores the ad switches as "realNum" and parses them.
 */
public class McSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TakeValueManager.getInstance().init(this, new TakeValueListener() {
            @Override
            public void doCallBack(String data) {
                SPUtil.putValue(McSdkApplication.this, "realNum", TakeValueManager.getInstance().takeNum);
                ChggTakeValueDeal.getInstance().init(McSdkApplication.this);
            }
        });
    }
}

/*
 * Runs the base application setup, then initialises OaidManager with an app id, a channel and a
 * flag.
 */
package demo;

import com.cynoto.McSdkApplication;

import oaidutil.OaidManager;

public class MyApplication extends McSdkApplication {



    @Override
    public void onCreate() {
        super.onCreate();

        OaidManager.getInstance().appinit(this,"YOUR_APP_ID", OaidManager.Channel.HUAWEI,true);

    }
}

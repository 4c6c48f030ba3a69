/*
 * Lazily created singleton that stores the context and listener passed to init and then calls that
 * listener back at once with an empty string through doBackLister. The other string fields are
 * only declared, and takeNum holds a fixed default.
 */
package com.cynoto.zwby;

import android.content.Context;

import com.cynoto.cdwe.TakeValueListener;

public class TakeValueManager {
    public static TakeValueManager instance;
    public static TakeValueManager getInstance(){
        if(instance == null){
            instance = new TakeValueManager();
        }
        return instance;
    }
    Context paramContext;
    TakeValueListener backLister;
    String umenChannel;
    String sendMessage;
    String pkg;
    String pkgName;
    public String takeNum = "110GG3";

    public void doBackLister(TakeValueListener backLister, String data) {
        System.out.println("backlistener");
        backLister.doCallBack(data);
    }

    public void init(Context paramContext, TakeValueListener backLister) {
        this.paramContext = paramContext;
        this.backLister = backLister;
        System.out.println("guding110gg3");
        // The callback runs synchronously inside init, on the caller's thread, before init
        // returns.
        doBackLister(backLister,"");

    }
}

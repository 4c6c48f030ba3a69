/*
 * Lazily created singleton that returns fixed values: getGDOpen always 0, getGType always 3.
 */
package com.cynoto.zwby;

public class ValueDealUtil {

    public static ValueDealUtil instance;
    public static ValueDealUtil getInstance(){
        if(instance == null){
            instance = new ValueDealUtil();
        }
        return instance;
    }
    public int getGDOpen(){
        return 0;
    }
    public int getGType(){
        return 3;
    }
}

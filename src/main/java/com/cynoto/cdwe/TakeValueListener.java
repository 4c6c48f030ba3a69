/*
 * One-method callback, given to TakeValueManager.init, that receives a string.
 */
package com.cynoto.cdwe;

public interface TakeValueListener {
    void doCallBack(String data);
}

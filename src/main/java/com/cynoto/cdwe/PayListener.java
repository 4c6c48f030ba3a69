/*
 * Three payment outcome callbacks, each passed the integer id concerned.
 */
package com.cynoto.cdwe;

public interface PayListener {
    void onSuccess(int pid);

    void onFalse(int pid);

    void onCancel(int pid);
}

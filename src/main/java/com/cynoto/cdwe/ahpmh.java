package com.cynoto.cdwe;

/**
 * What an ad on screen reports back.
 */
public interface ahpmh {
    void onGgShow();

    void onClick();

    void onCompleteAward();

    void onFailed(String code);

    /**
     * For a video, closing with isPlayEnd false answers the script with code 202.
     */
    void onClose(boolean isPlayEnd);
}

/* Stand-in for the login and payment SDK's init listener, not rebuilt here. */
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}

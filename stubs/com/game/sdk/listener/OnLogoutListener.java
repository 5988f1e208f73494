/* Stand-in for the login and payment SDK's logout listener, not rebuilt here. */
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int code, String msg, String error);

    void logoutError(int code, String msg, String error);
}

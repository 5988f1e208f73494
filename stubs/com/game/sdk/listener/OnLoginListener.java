/* Stand-in for the login and payment SDK's login listener, not rebuilt here. */
package com.game.sdk.listener;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack loginCallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}

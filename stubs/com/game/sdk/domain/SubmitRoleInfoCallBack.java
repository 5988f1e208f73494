/* Stand-in for the login and payment SDK's role report callback, not rebuilt here. */
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}

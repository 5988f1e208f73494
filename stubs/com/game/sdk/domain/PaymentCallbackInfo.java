/* Stand-in for the login and payment SDK's payment result, not rebuilt here. */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public double money;
    public String msg;
}

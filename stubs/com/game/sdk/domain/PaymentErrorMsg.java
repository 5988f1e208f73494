/* Stand-in for the login and payment SDK's payment failure, not rebuilt here. */
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public int code;
    public double money;
    public String msg;
}

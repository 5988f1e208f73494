/* Stand-in for the login and payment SDK's sign-in result, not rebuilt here. */
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
    public String user_token;
}

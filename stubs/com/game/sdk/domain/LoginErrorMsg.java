/* Stand-in for the login and payment SDK's sign-in failure, not rebuilt here. */
package com.game.sdk.domain;

public class LoginErrorMsg {
}

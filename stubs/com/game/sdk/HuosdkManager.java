/*
 * Stand-in for the login and payment SDK's manager, a sign-in and billing service that is not
 * rebuilt here. Its screens only log that they would show. Its payment answers unpaid unless a test
 * sets paid. login and logout play the player on the SDK's own screens.
 */
package com.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

public class HuosdkManager {
    private static final String TAG = "HuosdkManager";
    private static final HuosdkManager INSTANCE = new HuosdkManager();

    /** Whether a payment goes through. Only tests set it. */
    public static boolean paid = false;

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;

    public static HuosdkManager getInstance() {
        return INSTANCE;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        Log.i(TAG, "initSdk " + activity.getClass().getSimpleName());
        listener.initSuccess("1", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean isShow) {
        Log.i(TAG, "showLogin " + isShow);
    }

    public void showFloatView() {
        Log.i(TAG, "showFloatView");
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        Log.i(TAG, "setRoleInfo role_type=" + roleInfo.role_type + " role_id=" + roleInfo.role_id
                + " role_name=" + roleInfo.role_name + " role_balence=" + roleInfo.role_balence);
        callBack.submitSuccess();
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        Log.i(TAG, "showPay product_price=" + payParam.product_price + " paid=" + paid);
        if (paid) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.money = payParam.product_price;
            info.msg = "paid";
            listener.paymentSuccess(info);
        } else {
            PaymentErrorMsg error = new PaymentErrorMsg();
            error.code = -1;
            error.money = payParam.product_price;
            error.msg = "nothing was paid";
            listener.paymentError(error);
        }
    }

    /** The player signs in on the login screen. */
    public void login(String memId, String userToken) {
        LogincallBack callBack = new LogincallBack();
        callBack.mem_id = memId;
        callBack.user_token = userToken;
        loginListener.loginSuccess(callBack);
    }

    /** The player logs out on the float view. */
    public void logout() {
        logoutListener.logoutSuccess(1, "logout", null);
    }
}

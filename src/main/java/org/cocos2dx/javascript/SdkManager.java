/*
 * Bridges the Cocos2d-x JavaScript game to the HuosdkManager login and payment SDK and to several
 * analytics agents. init must run first: it stores the activity and the SDK instance in static
 * fields that every other method reads. Only after the SDK reports init success are the login and
 * logout listeners registered. A login fills userid and is reported back to JavaScript through
 * evalString on the GL thread; uploadUserInfo and pay then use userid and userName to build
 * RoleInfo objects. SDK screens are opened on the UI thread, while JavaScript callbacks are posted
 * to the GL thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.Toast;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.log.T;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {

    /**
     * Set by init. Every other method dereferences it, so calling login, uploadUserInfo or pay
     * before init throws a NullPointerException.
     */
    public static AppActivity app;

    private static String TAG = "SdkManager";
    public static HuosdkManager sdkManager;
    /**
     * Holds the prefixed member id from the latest login and is empty until then. It serves as the
     * role id and as the userid analytics parameter, and logout does not reset it.
     */
    public static String userid = "";
    /**
     * Player name from the latest uploadUserInfo call; pay reuses it as the role name.
     */
    public static String userName ="";

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '"' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    //初始化sdk
    public static void init(AppActivity app_){
        // Saves the SDK singleton and the activity before initSdk. Both callbacks and all later
        // static methods rely on these fields.
        Log.i(TAG,"初始化sdk");
        sdkManager = HuosdkManager.getInstance();
        app = app_;
        // The login and logout listeners are added only inside initSuccess. If init fails, a later
        // login shows the SDK screen, but its result never reaches JavaScript.
        sdkManager.initSdk(app_, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Log.i(TAG," sdk  init success code:"+code+"  msg:"+msg);

                sdkManager.addLoginListener(new OnLoginListener() {
                    @Override
                    public void loginSuccess(LogincallBack loginCallBack) {
                        Log.e(TAG, "登陆memId=" + loginCallBack.mem_id);
                        T.s(app, "登陆成功");
                        // The SDK member id gets the SYLY prefix; for example, mem_id 123 becomes
                        // "SYLY123". That same string is used for analytics and for JavaScript.
                        String memId = "SYLY" + loginCallBack.mem_id;
                        userid = memId;
                        String userToken = loginCallBack.user_token;
                        sdkManager.showFloatView();
                        TeaAgent.setUserUniqueID(memId);
                        MobclickAgent.onProfileSignIn(memId);
                        UMGameAgent.onProfileSignIn(memId);

                        // Script evaluation is posted to the GL thread, where the Cocos2d-x
                        // JavaScript engine runs, rather than run on the SDK callback thread.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                // Calls onLoginResp with the token, the prefixed id and the
                                // literal channel tag SYLY. Both dynamic values pass through
                                // escapeJs.
                                Cocos2dxJavascriptJavaBridge.evalString("cc.SdkManager.onLoginResp(\""+escapeJs(userToken)+"\",\""+escapeJs(memId)+"\",\"SYLY\")");

                            }
                        });
                    }

                    @Override
                    public void loginError(LoginErrorMsg loginErrorMsg) {
                    }
                });

                sdkManager.addLogoutListener(new OnLogoutListener() {
                    @Override
                    public void logoutSuccess(int code, String msg, String error) {
                        // Passing null clears the analytics user id set at login.
                        TeaAgent.setUserUniqueID(null);
                        MobclickAgent.onProfileSignOff();
                        UMGameAgent.onProfileSignOff();
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                // On logout, JavaScript is told to restart. userid keeps its old
                                // value until the next login overwrites it.
                                Cocos2dxJavascriptJavaBridge.evalString("cc.SdkManager.restart()");

                            }
                        });
                    }
                    @Override
                    public void logoutError(int code, String msg, String error) {
                    }
                });

            }

            @Override
            public void initError(String code, String msg) {
                Log.i(TAG," sdk  init error code:"+code+"  msg:"+msg);

            }
        });

    }

    public static void login(){
        // Opens the SDK login screen on the UI thread. The result arrives through the listener
        // registered in init.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkManager.showLogin(true);

            }
        });
    }

    public static void uploadUserInfo(String data){
        // data must be a JSON object with playerName, ingot and sceneValue. A missing key makes
        // obj.get return null, so the getAs call throws on the UI thread.
        Log.i(TAG,"开始上传用户信息");
        Log.i(TAG,data);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"开始解析用户信息");

                JsonParser parser=new JsonParser();
                JsonObject obj=parser.parse(data).getAsJsonObject();
                System.out.println(obj);
                Log.i(TAG,"开始创建用户信息");
                // playerName is also stored in the static userName so that pay can reuse it.
                userName = obj.get("playerName").getAsString();
                boolean isCreateRole = false;



                Log.i(TAG,"开始提交用户信息");
                Log.i(TAG,"userName:" + userName);
                //role_type: 1角色进入游戏，2角色创建
                RoleInfo roleInfo = new RoleInfo();


                // Creation and modification times are both set to the current epoch time in whole
                // seconds, as strings.
                roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setParty_name("partyName");
                roleInfo.setRole_balence(obj.get("ingot").getAsFloat());
                // Uses the id from the last login. If no login has happened yet, this is the empty
                // string.
                roleInfo.setRole_id(userid);
                roleInfo.setRole_level(0);
                roleInfo.setRole_name(userName);
                roleInfo.setRole_vip(0);
                roleInfo.setServer_id("1");
                roleInfo.setServer_name("1");
                // Only the string "1" (or the number 1, which getAsString renders as "1") counts
                // as role creation. Any other sceneValue is treated as an ordinary entry.
                if(obj.get("sceneValue").getAsString().equals("1")){
                    isCreateRole = true;
                }
                // The creation path submits the RoleInfo with role_type 2 and sends the register
                // and create-role events. It then falls through to the entry path below, so a new
                // role is reported twice.
                if (isCreateRole) {
                    //用户角色创建上报
                    Log.i(TAG,"isCreateRole  注册创建用户");
                    roleInfo.setRole_type(2);
                    sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
                        @Override
                        public void submitSuccess() {
                            Log.i(TAG,"sdk注册用户信息提交成功");

                        }
                        @Override
                        public void submitFail(String msg) {
                            Log.i(TAG,msg);

                        }
                    });

                    //简单的注册事件
                    EventUtils.setRegister("register" , true);
                    Log.i(TAG,"\tEventUtils.setRegister(\"register\",true);;提交成功");
                    Map<String,String>	regMap=new HashMap<String, String>();
                    regMap.put("userid" , userid);
                    MobclickAgent.onEvent(app, "__register", regMap);
                    Log.i(TAG,"\tMobclickAgent.onEvent(app, \"__register\", regMap);提交成功");
                    //创建角色事件
                    Map<String,String>	createMap=new HashMap<String, String>();
                    createMap.put("role" , userName);
                    MobclickAgent.onEvent(app, "__create_role", createMap);
                    Log.i(TAG,"MobclickAgent.onEvent(app, \"__create_role\", createMap);提交成功");
                }
                //角色登录事件
                Log.i(TAG,"isCreateRole  登录用户");
                // These login events and the role_type 1 submission run for every call, whether or
                // not a role was created.
                EventUtils.setLogin("login" , true);
                Log.i(TAG,"\tEventUtils.setLogin(\"login\",true);提交成功");
                Map<String,String>	loginMap=new HashMap<String, String>();
                loginMap.put("userid" , userid);
                MobclickAgent.onEvent(app, "__login", loginMap);
                Log.i(TAG,"\tMobclickAgent.onEvent(app, \"__login\", loginMap);提交成功");
                // 角色进入游戏上报
                roleInfo.setRole_type(1);
                sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
                    @Override
                    public void submitSuccess() {
                        Log.i(TAG,"sdk登录用户信息提交成功");

                    }
                    @Override
                    public void submitFail(String msg) {
                        Log.i(TAG,msg);

                    }
                });

            }
        });


    }

    //支付界面
    public static void pay(String price,String orderID,String productid,String pName,String pDesc){
        // Builds the pay request and role info on the UI thread, logs the payment start, and opens
        // the SDK payment screen. price must be a numeric string: Float.valueOf throws on anything
        // else before the screen opens.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomPayParam customPayParam = new CustomPayParam();
                customPayParam.setCp_order_id(orderID);//设置订单号
                customPayParam.setProduct_price(Float.valueOf(price));//设置产品价格
                customPayParam.setProduct_count(1);//设置商品数量
                customPayParam.setProduct_id(productid);//设置商品id
                customPayParam.setProduct_name(pName);//设置商品名称
                customPayParam.setProduct_desc(pDesc);//设置商品描述
                customPayParam.setExchange_rate(1);//游戏币与游戏人名币的兑换比例
                customPayParam.setCurrency_name(pName);//购买商品生成的订单名称
                customPayParam.setExt("aeaea88ee8575ebf7b1271c3e0685376");//给cp服务的预留参数
                RoleInfo roleInfo = new RoleInfo();


                roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setParty_name("partyName");
                // Unlike uploadUserInfo, the balance here is a fixed 1 rather than the player's
                // ingot value.
                roleInfo.setRole_balence(1f);
                roleInfo.setRole_id(userid);
                roleInfo.setRole_level(0);
                roleInfo.setRole_name(userName);
                roleInfo.setRole_vip(0);
                roleInfo.setServer_id("1");
                roleInfo.setServer_name("1");

                customPayParam.setRoleinfo(roleInfo);

                // Looked up only in paymentSuccess by the exact price string. For example, "12"
                // finds an entry but "12.0" does not.
                Map<String,String> prices = new HashMap<String,String>();
                prices.put("12","3");
                prices.put("40","12");
                prices.put("88","28");
                prices.put("128","43");
                prices.put("178","60");
                prices.put("258","90");
                prices.put("488","175");
                prices.put("30","2");
                prices.put("25","12");
                prices.put("68","36");
                prices.put("60","28");
                Map<String,String> beginPayMap = new HashMap<String, String>();
                beginPayMap.put("userid",userid);
                beginPayMap.put("orderid", orderID);
                beginPayMap.put("item", pName);
                beginPayMap.put("amount", price);
                MobclickAgent.onEvent(app,"__submit_payment",beginPayMap);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", pName);
                map.put("quantity", "1");
                MobclickAgent.onEvent(app, "purchase", map);
                // The listener closes over price, orderID, productid and pName. The success path
                // reports these original arguments, not the amounts returned by the SDK.
                sdkManager.showPay(customPayParam, new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        //支付成功
                        Toast.makeText(app,"充值金额数："+paymentCallbackInfo.money+" 消息提示："+paymentCallbackInfo.msg,Toast.LENGTH_LONG).show();
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Notifies JavaScript with the requested price, order id and
                                // product id. This is posted before the analytics below, so a
                                // failure there cannot block it.
                                Cocos2dxJavascriptJavaBridge.evalString("cc.SdkManager.buyfinish(\""+escapeJs(price)+"\",\""+escapeJs(orderID)+"\",\""+escapeJs(productid)+"\")");//充值

                                Log.i(TAG,"cc.SdkManager.buyfinish");

                            }
                        });

                        // The analytics calls are wrapped so that any exception is only logged. A
                        // price missing from prices makes get return null and toString throw. A
                        // non-integer price such as "12.5" makes parseInt throw. In either case
                        // the remaining calls are skipped.
                        try {
                            Log.i(TAG,"充值成功");

                            Map<String,String> successPayMap = new HashMap<String, String>();
                            successPayMap.put("userid",userid);
                            successPayMap.put("orderid", orderID);
                            successPayMap.put("item", pName);
                            successPayMap.put("amount", price);
                            MobclickAgent.onEvent(app,"__finish_payment",successPayMap);
                            Log.i(TAG,"\tMobclickAgent.onEvent(app,\"__finish_payment\", successPayMap);");
                            // The price is converted to a double and sent with the mapped value
                            // from prices, the currency CNY and the order id.
                            UMGameAgent.exchange(Double.valueOf(price) ,"CNY",Double.valueOf(prices.get(price).toString()),2, orderID);
                            Log.i(TAG,"\tUMGameAgent.exchange(Double.valueOf(callbackInfo.money) ,\"CNY\",Double.valueOf(prices.get(callbackInfo.money).toString()),2, orderID);");
                            EventUtils.setPurchase(null, pName, productid, 1, null, "CNY", true,Integer.parseInt(price));
                            Log.i(TAG,"\tEventUtils.setPurchase");
                        }catch(Exception e) {
                            e.printStackTrace();
                            Log.i(TAG,"充值成功提交数据出错了");
                        }
                        Log.i(TAG,"充值完成");

                    }

                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        // Failure only shows a toast; JavaScript receives no callback.
                        //支付失败
                        Toast.makeText(app,"充值失败：code:"+paymentErrorMsg.code+"  ErrorMsg:"+paymentErrorMsg.msg+"  预充值的金额："+paymentErrorMsg.money,Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

}

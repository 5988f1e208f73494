/*
 * Drives SdkManager under Robolectric through sign-in, logout, role reports and payment. Each
 * result is checked by the log lines that the SDK, agent and bridge classes write under their own
 * tags, and by the latest toast. Every test starts from the same state: setup builds AppActivity,
 * opens the login screen, signs in member 7 and drains the main looper. Calls that queue work are
 * followed by idle() before any assert. The static HuosdkManager.paid flag picks the payment
 * outcome and is reset after each test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.sdk.HuosdkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * The activity built in setup; the first test expects SdkManager.app to hold this same
     * instance.
     */
    private AppActivity app;

    @Before
    public void startAndSignIn() {
        // setup() runs onCreate, where AppActivity calls SdkManager.init, so the SDK is
        // initialised before login is called.
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        SdkManager.login();
        idle();
        // Plays the player signing in with member id 7. The token holds a quote and a less-than
        // sign so that the login test can check how they are escaped on the way to the bridge.
        HuosdkManager.getInstance().login("7", "a\"b<c");
        idle();
    }

    @After
    public void resetPayment() {
        // paid is static and outlives the test, so without this reset one paid test would make
        // every later payment succeed.
        HuosdkManager.paid = false;
    }

    private static void idle() {
        // Runs every task waiting on the main looper. Cocos2dxActivity.runOnGLThread posts its
        // work there, so this finishes queued work before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in whose simple name is tag was given, in order. */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Keeps, in their order, only the messages under tag that begin with prefix; used where a tag
     * also carries other entries such as those from setup.
     */
    private static List<String> startingWith(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (String message : logged(tag)) {
            if (message.startsWith(prefix)) {
                messages.add(message);
            }
        }
        return messages;
    }

    @Test
    public void startInitialisesTheSdkWithAppActivity() {
        assertSame(app, SdkManager.app);
        assertTrue(logged("HuosdkManager").contains("initSdk AppActivity"));
    }

    @Test
    public void loginSignsInTheAgentsAndTellsTheGame() {
        assertTrue(logged("HuosdkManager").containsAll(Arrays.asList("showLogin true", "showFloatView")));
        // The user id is expected to be the member id 7 with the prefix SYLY in front of it.
        assertEquals("SYLY7", SdkManager.userid);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("setUserUniqueID SYLY7"), logged("TeaAgent"));
        assertEquals(Arrays.asList("onProfileSignIn SYLY7"), logged("MobclickAgent"));
        assertEquals(Arrays.asList("onProfileSignIn SYLY7"), logged("UMGameAgent"));
        assertEquals(Arrays.asList("cc.SdkManager.onLoginResp(\"a\\\"b\\u003cc\",\"SYLY7\",\"SYLY\")"),
                logged("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void logoutSignsTheAgentsOffAndRestartsTheGame() {
        HuosdkManager.getInstance().logout();
        idle();
        // Index 0 of each list holds the sign-in entry from setup, so the logout entries are at
        // index 1.
        assertEquals("setUserUniqueID null", logged("TeaAgent").get(1));
        assertEquals("onProfileSignOff", logged("MobclickAgent").get(1));
        assertEquals("onProfileSignOff", logged("UMGameAgent").get(1));
        assertEquals("cc.SdkManager.restart()", logged("Cocos2dxJavascriptJavaBridge").get(1));
        // Logging out is expected to leave userid unchanged.
        assertEquals("SYLY7", SdkManager.userid);
    }

    @Test
    public void newRoleIsSubmittedAsCreatedThenAsEntering() {
        // sceneValue 1 is expected to submit the role twice, as role_type 2 and then as 1, with
        // the register and create-role events coming before the login event.
        SdkManager.uploadUserInfo("{\"playerName\":\"Hero\",\"ingot\":50,\"sceneValue\":\"1\"}");
        idle();
        // The ingot value 50 shows up as role_balence 50.0 because that field is a float.
        assertEquals(Arrays.asList(
                "setRoleInfo role_type=2 role_id=SYLY7 role_name=Hero role_balence=50.0",
                "setRoleInfo role_type=1 role_id=SYLY7 role_name=Hero role_balence=50.0"),
                startingWith("HuosdkManager", "setRoleInfo"));
        assertEquals(Arrays.asList("setRegister register true", "setLogin login true"), logged("EventUtils"));
        assertEquals(Arrays.asList("onEvent __register {userid=SYLY7}", "onEvent __create_role {role=Hero}",
                "onEvent __login {userid=SYLY7}"), startingWith("MobclickAgent", "onEvent"));
        assertEquals("Hero", SdkManager.userName);
    }

    @Test
    public void otherSceneValueSubmitsTheRoleAsEnteringAlone() {
        // A sceneValue other than 1, here 2, gives only the role_type 1 submission and the login
        // events.
        SdkManager.uploadUserInfo("{\"playerName\":\"Hero\",\"ingot\":50,\"sceneValue\":\"2\"}");
        idle();
        assertEquals(Arrays.asList("setRoleInfo role_type=1 role_id=SYLY7 role_name=Hero role_balence=50.0"),
                startingWith("HuosdkManager", "setRoleInfo"));
        assertEquals(Arrays.asList("setLogin login true"), logged("EventUtils"));
        assertEquals(Arrays.asList("onEvent __login {userid=SYLY7}"), startingWith("MobclickAgent", "onEvent"));
    }

    @Test
    public void unpaidPaymentToastsTheFailureAndTellsTheGameNothing() {
        // paid is false, so showPay answers with error code -1 and money 12.0, which it reads back
        // from product_price.
        SdkManager.pay("12", "order1", "gem1", "Gems", "A pile of gems");
        idle();
        assertEquals(1, startingWith("MobclickAgent", "onEvent __submit_payment").size());
        assertEquals(1, startingWith("MobclickAgent", "onEvent purchase").size());
        assertEquals("充值失败：code:-1  ErrorMsg:nothing was paid  预充值的金额：12.0", ShadowToast.getTextOfLatestToast());
        // Only the login call from setup reached the bridge, so no buyfinish was sent.
        assertEquals(1, logged("Cocos2dxJavascriptJavaBridge").size());
    }

    @Test
    public void paidPaymentTellsTheGameAndReportsThePurchase() {
        HuosdkManager.paid = true;
        SdkManager.pay("12", "order1", "gem1", "Gems", "A pile of gems");
        idle();
        assertEquals("充值金额数：12.0 消息提示：paid", ShadowToast.getTextOfLatestToast());
        assertEquals("cc.SdkManager.buyfinish(\"12\",\"order1\",\"gem1\")", logged("Cocos2dxJavascriptJavaBridge").get(1));
        assertEquals(1, startingWith("MobclickAgent", "onEvent __finish_payment").size());
        // A price of 12 is expected to be reported as 12.0 CNY for 3.0 coins, with source 2 and
        // the order id.
        assertEquals(Arrays.asList("exchange 12.0 CNY 3.0 2 order1"), startingWith("UMGameAgent", "exchange"));
        // setPurchase is expected to receive the amount as the whole number 12.
        assertEquals(Arrays.asList("setPurchase null Gems gem1 1 null CNY true 12"), logged("EventUtils"));
    }

    @Test
    public void priceMissingFromTheTableStillTellsTheGameButSkipsTheExchange() {
        HuosdkManager.paid = true;
        // 13 has no entry in the price table. buyfinish and the finish event still happen, but
        // neither exchange nor setPurchase is called.
        SdkManager.pay("13", "order2", "gem2", "Gems", "A pile of gems");
        idle();
        assertEquals("cc.SdkManager.buyfinish(\"13\",\"order2\",\"gem2\")", logged("Cocos2dxJavascriptJavaBridge").get(1));
        assertEquals(1, startingWith("MobclickAgent", "onEvent __finish_payment").size());
        assertEquals(0, startingWith("UMGameAgent", "exchange").size());
        assertEquals(0, logged("EventUtils").size());
    }
}

/*
 * UI tests for password login, SMS code login with its resend countdown, registration, password
 * reset, WeChat login through an IWXAPI from WeChatStandIn, and the input checks made before any
 * request. Accounts are created on the shared backend with fresh phones, and SMS codes are read
 * from the server. Each successful login is checked the same way: MainActivity opens with
 * FLAG_ACTIVITY_CLEAR_TASK, and a login flag and token are saved.
 */
package com.dradalio.mixiaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.stub.WeChatStandIn;
import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.dradalio.mixiaoshu.view.login.ForgetPwdAndRegisterActivity;
import com.dradalio.mixiaoshu.view.login.LoginCodeActivity;
import com.dradalio.mixiaoshu.view.login.LoginPwdActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * Jobs 9-12: password, code, register / forgotten password and WeChat login.
 */
public class LoginTest extends AppTestBase {

    private static void assertOpensMainClearingTask(Activity login) {
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag means Back from the main screen cannot return to login.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(PreferencesUtils.isLogin());
        assertNotNull(PreferencesUtils.getToken());
    }

    @Test
    public void passwordLogin() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginPwdActivity login = start(LoginPwdActivity.class);
        // The agreement must be ticked first, or login is refused with the agreement toast.
        click(login.findViewById(R.id.agreementIv));
        type(login, R.id.setPhoneEt, phone);
        type(login, R.id.setPwdEt, "wrong");
        click(login.findViewById(R.id.loginTv));
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        // A wrong password leaves the session unset.
        assertFalse(PreferencesUtils.isLogin());

        type(login, R.id.setPwdEt, "secret1");
        click(login.findViewById(R.id.loginTv));
        assertOpensMainClearingTask(login);
    }

    @Test
    public void codeLoginWithCountdown() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginCodeActivity login = start(LoginCodeActivity.class);
        type(login, R.id.setPhoneEt, phone);
        click(login.findViewById(R.id.getCodeTv));
        waitFor(() -> !login.findViewById(R.id.getCodeTv).isClickable());
        // After 30 s of looper time the button is still disabled. After 61 s in total it is
        // enabled again and its label restored, so the countdown lasts more than 30 s and at most
        // 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(login.findViewById(R.id.getCodeTv).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(login.findViewById(R.id.getCodeTv).isClickable());
        assertEquals("获取", text(login, R.id.getCodeTv));

        type(login, R.id.setCodeEt, server.smsCode(phone));
        click(login.findViewById(R.id.agreementIv));
        click(login.findViewById(R.id.loginTv));
        assertOpensMainClearingTask(login);
    }

    private static void sendCodeAndSubmit(boolean isRegister, String phone, String password, String done) {
        ForgetPwdAndRegisterActivity screen = start(ForgetPwdAndRegisterActivity.class,
                new Intent().putExtra("isRegister", isRegister));
        type(screen, R.id.setPhoneEt, phone);
        click(screen.findViewById(R.id.getCodeTv));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        // The code is read only after the sent toast, which confirms the server has answered the
        // SMS request.
        type(screen, R.id.setCodeEt, server.smsCode(phone));
        type(screen, R.id.setPwdEt, password);
        click(screen.findViewById(R.id.submitTv));
        waitFor(() -> done.equals(lastToast()));
        // Every successful submit must finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerThenResetForgottenPassword() {
        String phone = newPhone();
        sendCodeAndSubmit(true, phone, "first1", "注册成功");
        // The second pass resets the password of the phone just registered, and logging in with
        // the new password proves the reset worked.
        sendCodeAndSubmit(false, phone, "second2", "密码已重置");

        LoginPwdActivity login = start(LoginPwdActivity.class);
        click(login.findViewById(R.id.agreementIv));
        type(login, R.id.setPhoneEt, phone);
        type(login, R.id.setPwdEt, "second2");
        click(login.findViewById(R.id.loginTv));
        assertOpensMainClearingTask(login);
    }

    @Test
    public void weChatLogin() {
        // The WeChat api is set before the login screen starts, with a unique string per test so
        // that accounts stay apart.
        ConstantUtils.setApi(WeChatStandIn.create("wx-" + newPhone()));
        LoginCodeActivity login = start(LoginCodeActivity.class);
        click(login.findViewById(R.id.agreementIv));
        click(login.findViewById(R.id.wechatLoginIv));
        assertOpensMainClearingTask(login);
    }

    @Test
    public void agreementAndEmptyFieldsAreChecked() {
        ConstantUtils.setApi(WeChatStandIn.create("wx-" + newPhone()));
        LoginPwdActivity login = start(LoginPwdActivity.class);
        // With the agreement unticked, both password login and WeChat login show the agreement
        // toast. The toast is read synchronously, so these checks are local.
        type(login, R.id.setPhoneEt, "13900000000");
        type(login, R.id.setPwdEt, "secret1");
        click(login.findViewById(R.id.loginTv));
        assertEquals("请阅读并同意用户协议和隐私政策", lastToast());
        click(login.findViewById(R.id.wechatLoginIv));
        assertEquals("请阅读并同意用户协议和隐私政策", lastToast());

        click(login.findViewById(R.id.agreementIv));
        type(login, R.id.setPwdEt, "");
        click(login.findViewById(R.id.loginTv));
        assertEquals("请填写完整信息", lastToast());
        // One more second of idling lets any delayed work run before checking that no screen
        // opened and no token was stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PreferencesUtils.getToken());

        LoginCodeActivity codeLogin = start(LoginCodeActivity.class);
        click(codeLogin.findViewById(R.id.getCodeTv));
        assertEquals("请填写手机号", lastToast());
    }
}

/*
 * Drives the password login screen. Phone plus password go to LoginPresenter's pwdLogin, and from
 * here the user can switch to code login, registration, password reset or WeChat authorization. As
 * on the code login screen, bound clicks go through onclick by view id and presenter results
 * return through the LoginContract.View callbacks. WeChat results arrive as WxLoginBean events,
 * which needs the EventBus registration in initView and its removal in onDestroy. isAgree gates
 * both password and WeChat login.
 */
package com.dradalio.mixiaoshu.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalio.mixiaoshu.MainActivity;
import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.login.LoginContract;
import com.dradalio.mixiaoshu.model.event.WxLoginBean;
import com.dradalio.mixiaoshu.model.login.LoginBean;
import com.dradalio.mixiaoshu.persenter.login.LoginPresenter;
import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.dradalio.mixiaoshu.utils.agreement.YinSiUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.agreementTv)
    TextView agreementTv;
    @BindView(R.id.setPhoneEt)
    EditText setPhoneEt;
    @BindView(R.id.setPwdEt)
    EditText setPwdEt;
    @BindView(R.id.agreementIv)
    ImageView agreementIv;
    /**
     * False on each new instance. The agreementIv click flips it, and login and the WeChat button
     * both require it.
     */
    private boolean isAgree;

    private String mobile;
    /**
     * Both fields are refilled from the inputs on every login attempt.
     */
    private String pwd;

    @Override
    protected int getLayout() {
        return R.layout.activity_pwd_login;
    }

    @Override
    @Subscribe
    protected void initView() {
        // Skips registration if this instance is already subscribed, since EventBus throws on a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        YinSiUtils.textAppend(mContext, agreementTv, "已阅读并同意", null, callback);
    }

    @Override
    protected void initData() {

    }

    @Override
    @Subscribe
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would still hold this activity after it is destroyed and keep
        // delivering WxLoginBean events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.agreementIv, R.id.finishIv, R.id.goCodeLoginTv, R.id.goRegisterTv, R.id.loginTv, R.id.goForgetPwdTv, R.id.wechatLoginIv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.finishIv:
                finish();
                break;
            // Registration and password reset share one jump method. The boolean picks the case:
            // true here, false for the forgot-password link below.
            case R.id.goRegisterTv:
                JumpActivity.jumpForgetPwdAndRegisterActivity(mContext, true);
                break;
            case R.id.goCodeLoginTv:
                // This activity is not finished here, so it stays under the code login screen.
                JumpActivity.jumpLoginCodeActivity(mContext);
                break;
            case R.id.goForgetPwdTv:
                JumpActivity.jumpForgetPwdAndRegisterActivity(mContext, false);
                break;
            case R.id.agreementIv:
                // The icon is set for the new state before the flag flips. For example, false
                // shows the agree image and then becomes true.
                if (isAgree) {
                    agreementIv.setImageResource(R.mipmap.ic_login_agreement_refuse);
                } else {
                    agreementIv.setImageResource(R.mipmap.ic_login_agreement_agree);
                }

                isAgree = !isAgree;
                break;
            case R.id.loginTv:
                login();
                break;
            case R.id.wechatLoginIv:
                if (isAgree) {
                    regToWx();
                } else {
                    toast("请阅读并同意用户协议和隐私政策");
                }
                break;
        }
    }

    @Override
    public void loginBack(LoginBean loginBean) {
        // A null bean saves nothing and leaves the user on this screen.
        if (loginBean != null) {
            PreferencesUtils.setLogin(true);
            PreferencesUtils.setToken(loginBean.getToken());

            Intent intent = new Intent(mContext, MainActivity.class);
            // Clearing the task removes this screen and any activity under it, so Back from
            // MainActivity does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void forgetPwdAndRegister(boolean isRegister, ResultEntity resultEntity) {
    }

    private void login() {
        // Agreement is checked first, so its toast wins over the missing-fields toast.
        if (!isAgree) {
            toast("请阅读并同意用户协议和隐私政策");
            return;
        }

        mobile = setPhoneEt.getText().toString();
        pwd = setPwdEt.getText().toString();
        // Only emptiness is checked, so a password of spaces still passes.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd)) {
            toast("请填写完整信息");
            return;
        }

        // Saved before the request, so the number persists even if the login fails.
        PreferencesUtils.setPhone(mobile);
        presenter.pwdLogin(mobile, pwd);
    }

    /**
     * Same handlers as on the code login screen. Agreement and privacy pages open in a web screen,
     * accepting sets the shown flag and closes the dialog, and refusing does nothing. The field is
     * set at construction, so it is ready when initView passes it on.
     */
    private YinSiUtils.YinSiCallback callback = new YinSiUtils.YinSiCallback() {
        @Override
        public void goAgreement() {
            JumpActivity.jumpWebShowActivity(mContext, "注册协议", "http://www.agreements.example/admin/config/yhxy");
        }

        @Override
        public void goYinSi() {
            JumpActivity.jumpWebShowActivity(mContext, "隐私政策", "http://www.agreements.example/admin/config/yszc");
        }

        @Override
        public void agreeCall(Dialog dialog) {
            PreferencesUtils.setIsShowAgreement(true);
            dialog.dismiss();
        }

        @Override
        public void refuseCall() {
        }
    };

    private void setAgreementTv() {
    }

    private void regToWx() {
        // Creates and registers the shared API object on first use only. Later calls, from either
        // login screen, reuse the one stored in ConstantUtils.
        if (ConstantUtils.getApi() == null) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            ConstantUtils.setApi(wxapi);
            ConstantUtils.getApi().registerApp("YOUR_WECHAT_APP_ID");
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds is sent as the state value.
        req.state = String.valueOf(System.currentTimeMillis());
        // The result arrives later as a WxLoginBean event, not as a return value.
        ConstantUtils.getApi().sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxLoginBean wxLoginBean) {
        // Only a non-empty code is passed to the presenter. An empty one is ignored without a
        // message.
        if (!TextUtils.isEmpty(wxLoginBean.getCode())) {
            presenter.wxLogin(wxLoginBean.getCode());
        }
    }

    @Override
    public void sendSms(ResultEntity resultEntity) {
    }

    @Override
    public void wxLogin(ResultEntity resultEntity) {
    }
}

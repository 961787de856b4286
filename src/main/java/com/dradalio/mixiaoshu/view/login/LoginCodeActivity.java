/*
 * Drives the SMS-code login screen. The user enters a phone number, requests a code and submits
 * phone plus code to LoginPresenter, or starts a WeChat authorization instead. Clicks from the
 * bound views all arrive in onclick, which dispatches by view id, and presenter replies come back
 * through the LoginContract.View callbacks such as sendSms and loginBack. A 60-second
 * CountDownTimer made in initView locks the code button after a successful send and is cancelled
 * in onDestroy. WeChat results reach wxLogin over EventBus, so the activity registers in initView
 * and unregisters in onDestroy; isAgree must be true before code login or WeChat login go ahead.
 */
package com.dradalio.mixiaoshu.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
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

public class LoginCodeActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.agreementTv)
    TextView agreementTv;
    @BindView(R.id.setPhoneEt)
    EditText setPhoneEt;
    @BindView(R.id.setCodeEt)
    EditText setCodeEt;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;
    @BindView(R.id.agreementIv)
    ImageView agreementIv;

    /**
     * False on each new instance. Only the agreementIv click flips it. login and the WeChat button
     * check it, but the code request does not.
     */
    private boolean isAgree;
    private String mobile;
    /**
     * One timer is reused for every code request. initView creates it, so sendSms normally only
     * has to start it.
     */
    private CountDownTimer timeCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    @Subscribe
    protected void initView() {
        // The guard skips registration if this instance is already subscribed, since EventBus
        // throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // callback is a field initializer, so it is already set when initView runs even though it
        // is declared further down.
        YinSiUtils.textAppend(mContext, agreementTv, "已阅读并同意", null, callback);
        initCountDownTimer();
    }

    @Override
    protected void initData() {

    }

    @Override
    @Subscribe
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further onTick calls from writing to getCodeTv after the screen is
        // destroyed.
        if (timeCount != null) {
            //停止计时器
            timeCount.cancel();
        }

        // Matches the registration in initView. Without it EventBus would keep holding this
        // activity and keep delivering WxLoginBean events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.getCodeTv, R.id.agreementIv, R.id.finishIv, R.id.goPwdLoginTv, R.id.loginTv, R.id.wechatLoginIv})
    public void onclick(View view) {
        // Each of the six ids listed in @OnClick has its own case here.
        switch (view.getId()) {
            case R.id.finishIv:
                finish();
                break;
            case R.id.getCodeTv:
                // The number is also kept in the field. Only emptiness is checked, not the format.
                mobile = setPhoneEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    toast("请填写手机号");
                    return;
                }

                presenter.sendSms(mobile, 1);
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
            case R.id.goPwdLoginTv:
                JumpActivity.jumpLoginPwdActivity(mContext);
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
            // The login flag and token are written before MainActivity is started.
            PreferencesUtils.setToken(loginBean.getToken());

            Intent intent = new Intent(mContext, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes this screen and every other activity in the task,
            // so Back from MainActivity cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void forgetPwdAndRegister(boolean isRegister, ResultEntity resultEntity) {
    }

    @Override
    public void sendSms(ResultEntity resultEntity) {
        // Only code 1 locks the button and runs the countdown. Any other code leaves the button
        // usable so the user can ask again.
        if (resultEntity.code == 1) {
            // The button stays non-clickable until onFinish, so no second code can be requested
            // mid-countdown.
            getCodeTv.setClickable(false);
            if (timeCount != null) {
                timeCount.start();
            } else {
                initCountDownTimer();
            }
        }
    }

    private void initCountDownTimer() {
        // 60000 ms in total with a tick every 1000 ms. onTick shows whole seconds left by integer
        // division, for example 42750 ms shows 42.
        timeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Restores the button and its label once the full minute has passed.
                getCodeTv.setClickable(true);
                getCodeTv.setText("获取");
            }
        };
    }

    private void login() {
        // Agreement is checked before the fields, so an unchecked box gives the agreement toast
        // even when the inputs are empty.
        if (!isAgree) {
            toast("请阅读并同意用户协议和隐私政策");
            return;
        }

        mobile = setPhoneEt.getText().toString();
        String code = setCodeEt.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            toast("请填写完整信息");
            return;
        }

        // The phone number is stored before the request is sent, so it stays saved even if the
        // login then fails.
        PreferencesUtils.setPhone(mobile);
        presenter.codeLogin(mobile, code);
    }

    /**
     * Handlers for the agreement text built in initView. Two of them open web pages, agreeCall
     * records acceptance and closes the dialog, and refuseCall does nothing.
     */
    private final YinSiUtils.YinSiCallback callback = new YinSiUtils.YinSiCallback() {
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

    private void regToWx() {
        // The WeChat API object is shared through ConstantUtils. It is created and registered only
        // on first use, and later calls reuse it.
        if (ConstantUtils.getApi() == null) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            ConstantUtils.setApi(wxapi);
            ConstantUtils.getApi().registerApp("YOUR_WECHAT_APP_ID");
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds becomes the request's state value.
        req.state = String.valueOf(System.currentTimeMillis());
        // The reply does not return here. It arrives later as a WxLoginBean event handled by
        // wxLogin.
        ConstantUtils.getApi().sendReq(req);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxLoginBean wxLoginBean) {
        // An empty code is dropped, so no request reaches the presenter.
        if (!TextUtils.isEmpty(wxLoginBean.getCode())) {
            presenter.wxLogin(wxLoginBean.getCode());
        }
    }

    @Override
    public void wxLogin(ResultEntity resultEntity) {
    }
}

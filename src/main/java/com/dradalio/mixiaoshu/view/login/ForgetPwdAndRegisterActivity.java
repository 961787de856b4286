/*
 * Serves both sign-up and password reset, chosen by the Intent's isRegister flag, which is false
 * when absent. Both modes use the same phone, code and password fields. The SMS request carries a
 * status code for the mode. Submit checks that no field is empty, then calls register or
 * forgetPwd. Success shows a mode-specific toast and closes the screen.
 */
package com.dradalio.mixiaoshu.view.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.login.LoginContract;
import com.dradalio.mixiaoshu.model.login.LoginBean;
import com.dradalio.mixiaoshu.persenter.login.LoginPresenter;

/**
 * Register (isRegister true) or reset the password (false) with phone, SMS code and password.
 */
public class ForgetPwdAndRegisterActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    private EditText setPhoneEt;
    private EditText setCodeEt;
    private EditText setPwdEt;
    /**
     * Read once in initView; it decides the title, the SMS status and which submit call is made.
     */
    private boolean isRegister;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd_register;
    }

    @Override
    protected void initView() {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        setPhoneEt = findViewById(R.id.setPhoneEt);
        setCodeEt = findViewById(R.id.setCodeEt);
        setPwdEt = findViewById(R.id.setPwdEt);
        ((TextView) findViewById(R.id.titleTv)).setText(isRegister ? "注册" : "忘记密码");
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());

        findViewById(R.id.getCodeTv).setOnClickListener(v -> {
            String phone = setPhoneEt.getText().toString();
            // Only emptiness is checked before the code is requested.
            if (TextUtils.isEmpty(phone)) {
                toast("请填写手机号");
                return;
            }
            // status 0 = register, 2 = forgot password.
            presenter.sendSms(phone, isRegister ? 0 : 2);
        });

        findViewById(R.id.submitTv).setOnClickListener(v -> {
            String phone = setPhoneEt.getText().toString();
            String code = setCodeEt.getText().toString();
            String pwd = setPwdEt.getText().toString();
            // Any empty field stops submission with a single toast.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                toast("请填写完整信息");
                return;
            }
            if (isRegister) {
                presenter.register(phone, code, pwd);
            } else {
                presenter.forgetPwd(phone, code, pwd);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void sendSms(ResultEntity data) {
        toast("验证码已发送");
    }

    @Override
    public void forgetPwdAndRegister(boolean isRegister, ResultEntity data) {
        // Uses the flag passed back by the presenter, not this screen's field.
        toast(isRegister ? "注册成功" : "密码已重置");
        finish();
    }

    /**
     * Login callbacks are not used on this screen; the shared contract requires them.
     */
    @Override
    public void loginBack(LoginBean data) {
    }

    @Override
    public void wxLogin(ResultEntity data) {
    }
}

/*
 * Sends the register, code login, password login, wxLogin, password reset and SMS requests. Each
 * is built as a HashMap and passed through HttpManager's service, RxUtils.rxScheduler(), a
 * CommonSubscriber on mView and addSubscribe. Results reach the view through three callbacks:
 * loginBack receives the LoginBean of all three login calls, forgetPwdAndRegister receives the
 * register and reset results told apart by a boolean, and sendSms receives its own result. Every
 * method except forgetPwd shows TipsDialog before sending.
 */
package com.dradalio.mixiaoshu.persenter.login;

import android.os.Build;
import android.util.Log;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.login.LoginContract;
import com.dradalio.mixiaoshu.model.login.LoginBean;
import com.dradalio.mixiaoshu.utils.dialogUtil.TipsDialog;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.presenter {
    @Override
    public void register(String phone, String code, String password) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        // isXiaoMi is 1 only when Build.BRAND equals "Xiaomi" exactly. The comparison is
        // case-sensitive, so a brand reported as "xiaomi" or "XIAOMI" yields 0.
        map.put("isXiaoMi","Xiaomi".equals(Build.BRAND)?1:0);
        addSubscribe(HttpManager.getInstance().getService().register(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                // true marks this as a registration result; forgetPwd passes false to the same
                // view callback.
                mView.forgetPwdAndRegister(true, resultEntity);
            }
        }));
    }

    @Override
    public void codeLogin(String phone, String code) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        addSubscribe(HttpManager.getInstance().getService().codeLogin(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<LoginBean>>(mView) {
            @Override
            public void onResponse(ResultEntity<LoginBean> loginBeanResultEntity) {
                // codeLogin, pwdLogin and wxLogin all end in loginBack, so the callback alone does
                // not tell the view which login method produced the LoginBean.
                mView.loginBack(loginBeanResultEntity.data);
            }
        }));
    }

    @Override
    public void pwdLogin(String phone, String password) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        addSubscribe(HttpManager.getInstance().getService().pwdLogin(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<LoginBean>>(mView) {
            @Override
            public void onResponse(ResultEntity<LoginBean> loginBeanResultEntity) {
                mView.loginBack(loginBeanResultEntity.data);
            }
        }));
    }

    @Override
    public void wxLogin(String code) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        // Writes the raw device brand to the log at error level before the flag is computed from
        // it.
        Log.e("LoginPresenter", "wxLogin: isXiaoMi="+Build.BRAND);
        // Uses the same exact, case-sensitive brand rule as register.
        map.put("isXiaoMi","Xiaomi".equals(Build.BRAND)?1:0);
        addSubscribe(HttpManager.getInstance().getService().wxLogin(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<LoginBean>>(mView) {
            @Override
            public void onResponse(ResultEntity<LoginBean> loginBeanResultEntity) {
                mView.loginBack(loginBeanResultEntity.data);
            }
        }));
    }

    @Override
    public void forgetPwd(String phone, String code, String password) {
        // No dialog is shown for this request, unlike every other method in this presenter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        addSubscribe(HttpManager.getInstance().getService().forgetPwd(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                mView.forgetPwdAndRegister(false, resultEntity);
            }
        }));
    }

    @Override
    public void sendSms(String phone, int status) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // status is passed through unchanged; this presenter neither checks nor maps its value.
        map.put("status", status);
        addSubscribe(HttpManager.getInstance().getService().sendSms(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                mView.sendSms(resultEntity);
            }
        }));
    }
}

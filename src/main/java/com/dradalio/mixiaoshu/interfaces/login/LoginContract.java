package com.dradalio.mixiaoshu.interfaces.login;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.login.LoginBean;

public interface LoginContract {

    interface View extends IBaseView {
        void loginBack(LoginBean data);

        /**
         * One callback serves both forgetPwd and register; isRegister tells the view which request
         * answered.
         */
        void forgetPwdAndRegister(boolean isRegister,ResultEntity data);

        void wxLogin(ResultEntity data);

        void sendSms(ResultEntity data);
    }

    interface presenter extends IPresenter<View>{
        void pwdLogin(String phone,String pwd);

        void codeLogin(String phone,String code);

        void forgetPwd(String phone,String code,String pwd);

        void register(String phone,String code,String pwd);

        void wxLogin(String code);

        /**
         * status is an int whose meaning is agreed with the server.
         */
        void sendSms(String phone,int status);
    }
}

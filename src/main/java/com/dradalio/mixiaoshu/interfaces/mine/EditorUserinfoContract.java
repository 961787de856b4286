/*
 * Declares the profile-editing contract: the presenter loads the user info, updates nickname and
 * birthday, uploads a new avatar File and calls bindWx with a code, and each answer comes back
 * through the view method of the same name.
 */
package com.dradalio.mixiaoshu.interfaces.mine;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.mine.AvatarChangeBean;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;

import java.io.File;

public interface EditorUserinfoContract {

    interface View extends IBaseView {
        void getUserInfo(UserInfoBean data);

        /**
         * changeUserinfo answers with the inner UserInfoDTO, not the whole UserInfoBean that
         * getUserInfo delivers.
         */
        void changeUserinfo(UserInfoBean.UserInfoDTO data);

        void changeAvatar( AvatarChangeBean data);

        void bindWx(ResultEntity data);
    }

    interface presenter extends IPresenter<View>{
        void getUserInfo();

        void changeUserinfo(String nickname,String birthday);

        void changeAvatar(File file);

        void bindWx(String code);
    }
}

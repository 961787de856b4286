/*
 * Pairs two presenter requests with view callbacks of the same names: getUserInfo returns a
 * UserInfoBean and deleteUser returns a bare ResultEntity. Neither request takes arguments.
 */
package com.dradalio.mixiaoshu.interfaces.mine;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;

public interface MineContract {

    interface View extends IBaseView {
        void getUserInfo(UserInfoBean data);

        void deleteUser(ResultEntity data);
    }

    interface presenter extends IPresenter<View>{
        void getUserInfo();

        void deleteUser();
    }
}

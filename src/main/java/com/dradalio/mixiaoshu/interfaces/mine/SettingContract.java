/*
 * Pairs a single deleteUser request, which takes no arguments, with a view callback that receives
 * its bare ResultEntity, the same pair MineContract declares.
 */
package com.dradalio.mixiaoshu.interfaces.mine;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;

public interface SettingContract {

    interface View extends IBaseView {
        void deleteUser(ResultEntity data);
    }

    interface presenter extends IPresenter<View>{
        void deleteUser();
    }
}

/*
 * Pairs one presenter request, getGuidancePic, which takes no arguments, with one view callback
 * that receives the guidance pictures as a list of GuidanceBean.
 */
package com.dradalio.mixiaoshu.interfaces.login;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.model.login.GuidanceBean;

import java.util.List;

public interface GuidanceContract {

    interface View extends IBaseView {
        void getGuidancePic(List<GuidanceBean> data);
    }

    interface presenter extends IPresenter<View>{
        void getGuidancePic();
    }
}

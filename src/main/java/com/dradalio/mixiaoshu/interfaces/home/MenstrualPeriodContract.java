/*
 * Pairs the period screen's view and presenter, each request with a callback of the same name.
 * setMyPeriodInfo takes all four values as Strings, matching MenstrualBean's fields.
 * getMyNextPeriod's reply is a single String.
 */
package com.dradalio.mixiaoshu.interfaces.home;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.home.MenstrualBean;

public interface MenstrualPeriodContract {

    interface View extends IBaseView {
        void getMyPeriodInfo(MenstrualBean data);

        void setMyPeriodInfo(ResultEntity data);

        void getMyNextPeriod(String data);
    }

    interface presenter extends IPresenter<View> {
        void getMyPeriodInfo();

        void setMyPeriodInfo(String id, String latestDate, String durationDays, String menstrualCycle);

        void getMyNextPeriod(String lastMenstruationDate, String expectNextMenstruationDate);
    }
}

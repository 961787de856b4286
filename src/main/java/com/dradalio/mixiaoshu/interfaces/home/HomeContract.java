/*
 * Pairs the home screen's view and presenter: each presenter request has a view callback of the
 * same name that receives its reply. mySportRecords hands type (week or month) back with the data,
 * so the view knows which period the records cover. insertSportRecords receives the whole
 * ResultEntity because that endpoint's reply has no typed data.
 */
package com.dradalio.mixiaoshu.interfaces.home;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.home.HomeMenstrualBean;
import com.dradalio.mixiaoshu.model.home.WeatherBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;

public interface HomeContract {

    interface View extends IBaseView {
        void getWeatherData(WeatherBean data);

        void findTheMostRecentCalculation(String data);

        void getTheMenstruationDate(HomeMenstrualBean data);

        void insertSportRecords(ResultEntity data);

        void mySportRecords(SportListBean data, String type);
    }

    interface presenter extends IPresenter<View> {
        void getWeatherData(double longitude, double latitude);

        void findTheMostRecentCalculation();

        void getTheMenstruationDate(String expectNextMenstruationDate);

        void insertSportRecords(int step);

        void mySportRecords(String type);
    }
}

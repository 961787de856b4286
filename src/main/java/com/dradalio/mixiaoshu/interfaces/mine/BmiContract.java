/*
 * Declares the BMI contract: each of the three presenter requests is answered by the view method
 * of the same name, carrying the latest BMI, a list by type, or a calculation result.
 */
package com.dradalio.mixiaoshu.interfaces.mine;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.mine.BmiListBean;

import java.util.List;

public interface BmiContract {

    interface View extends IBaseView {
        void selectMyBmi(BmiListBean data);

        /**
         * The type string is handed back with the list, so this one callback can tell which
         * selectBmiByType request it answers.
         */
        void selectBmiByType(List<BmiListBean> data,String type);

        void calculateBmi(ResultEntity data);
    }

    interface presenter extends IPresenter<View>{
        void selectMyBmi();

        void selectBmiByType(String type);

        /**
         * Height and weight travel as strings; nothing here converts them to numbers.
         */
        void calculateBmi(String height,String weight);
    }
}

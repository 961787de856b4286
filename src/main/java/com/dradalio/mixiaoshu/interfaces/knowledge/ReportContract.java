/*
 * Declares the report feature's view and presenter pair: the presenter fetches the report types
 * and submits a report, and the view receives the type list and the submit result.
 */
package com.dradalio.mixiaoshu.interfaces.knowledge;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.knowledge.ReportListBean;

import java.util.List;

public interface ReportContract {

    interface View extends IBaseView {
        void getReportTypeList(List<ReportListBean> data);

        /**
         * The submit result arrives as a bare ResultEntity, with no typed payload.
         */
        void addReport(ResultEntity data);
    }

    interface presenter extends IPresenter<View>{
        void getReportTypeList();

        /**
         * The report text is a String, while typeId and commentId are ints.
         */
        void addReport(int typeId,String content,int commentId);
    }
}

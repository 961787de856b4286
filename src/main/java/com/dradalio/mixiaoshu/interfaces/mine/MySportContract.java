/*
 * Declares the sport contract: the presenter pages through liked entries and the step ranking,
 * likes or unlikes a leaderboard entry by int id, and loads sport records by a type string.
 */
package com.dradalio.mixiaoshu.interfaces.mine;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.mine.LikeListBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;
import com.dradalio.mixiaoshu.model.mine.StepRankingBean;

public interface MySportContract {

    interface View extends IBaseView {
        void getMyLikedList(LikeListBean data);

        void getStepRanking(StepRankingBean data);

        /**
         * likeLeaderboard and unLikeLeaderboard each get their own callback, so the view knows
         * from the method alone which request answered.
         */
        void likeLeaderboard(ResultEntity data);

        void unLikeLeaderboard(ResultEntity data);

        void mySportRecords(SportListBean data);
    }

    interface presenter extends IPresenter<View>{
        void getMyLikedList(int page);

        void getStepRanking(int page);

        void likeLeaderboard(int id);

        void unLikeLeaderboard(int id);

        void mySportRecords(String type);
    }
}

package com.dradalio.mixiaoshu.interfaces.knowledge;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.model.knowledge.IsShowCommentBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeDetailsBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeListBean;

import java.util.List;

/**
 * View callbacks receive the results of the presenter requests that have the same names.
 */
public interface KnowledgeContract {
    interface View extends IBaseView {
        void getKnowledgeList(KnowledgeListBean data);

        void getKnowledgeCollectList(List<KnowledgeListBean.ListDTO> data);

        void getKnowledgeDetails(KnowledgeDetailsBean data);

        /**
         * Takes a status along with the response, matching the status argument of the
         * knowledgeCollectIt request.
         */
        void knowledgeCollectIt(ResultEntity data,int status);

        /**
         * Same pattern as knowledgeCollectIt: the like status travels with the response.
         */
        void knowledgeLikeIt(ResultEntity data,int status);

        void knowledgeCommentAdd(ResultEntity data);

        void isShowComment(IsShowCommentBean data);
    }

    interface presenter extends IPresenter<View>{
        void getKnowledgeList(int page,String keyword);

        void getKnowledgeCollectList(int page);

        void getKnowledgeDetails(String id);

        void knowledgeCollectIt(String id,int status);

        void knowledgeLikeIt(String id,int status);

        /**
         * A comment is submitted as a single key and value pair of strings.
         */
        void knowledgeCommentAdd(String key,String value);

        void isShowComment();
    }
}

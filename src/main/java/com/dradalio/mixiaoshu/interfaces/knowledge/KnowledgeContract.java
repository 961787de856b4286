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
         * Takes a position along with the response, matching the position argument of the
         * knowledgeCollectIt request.
         */
        void knowledgeCollectIt(ResultEntity data,int position);

        /**
         * Same pattern as knowledgeCollectIt: the position travels with the response.
         */
        void knowledgeLikeIt(ResultEntity data,int position);

        void knowledgeCommentAdd(ResultEntity data);

        void isShowComment(IsShowCommentBean data);
    }

    interface presenter extends IPresenter<View>{
        void getKnowledgeList(int page,String keyword);

        void getKnowledgeCollectList(int page);

        void getKnowledgeDetails(String id);

        void knowledgeCollectIt(String id,int position);

        void knowledgeLikeIt(String id,int position);

        /**
         * A comment is submitted as the knowledge id and the comment text, both strings.
         */
        void knowledgeCommentAdd(String knowledgeId,String content);

        void isShowComment();
    }
}

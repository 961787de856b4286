/*
 * Gson model of a knowledge list reply. Its ListDTO is also the item type of the collect list and
 * the base class of KnowledgeDetailsBean, so a field added to it appears in all three replies.
 * Gson matches the JSON keys "isLike" and "isCollect" to the fields by name; the getters are
 * isIsLike and isIsCollect.
 */
package com.dradalio.mixiaoshu.model.knowledge;

import java.util.List;

public class KnowledgeListBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * ListDTO has setters, so the like and collect state and the counts of a shown item can be
     * changed in place without reloading it.
     */
    public static class ListDTO {
        private String id;
        private String title;
        private boolean isLike;
        private int likeCount;
        private boolean isCollect;
        private int collectCount;
        private int commentCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}

package com.dradalio.mixiaoshu.model.knowledge;

import java.util.List;

/**
 * One knowledge item with its text, the user's like and collect state, the counts and the comments.
 */
public class KnowledgeDetailsBean extends KnowledgeListBean.ListDTO {
    private String content;
    private List<CommentDTO> commentList;

    public String getContent() {
        return content;
    }

    public List<CommentDTO> getCommentList() {
        return commentList;
    }

    public static class CommentDTO {
        private int id;
        private String nickname;
        private String content;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}

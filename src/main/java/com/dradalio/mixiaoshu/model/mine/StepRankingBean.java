/*
 * Step ranking reply: users with their uid, nickname, step count, likes received, and whether the
 * logged-in user liked them. Its ListDTO is also LikeListBean's item type.
 */
package com.dradalio.mixiaoshu.model.mine;

import java.util.List;

public class StepRankingBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int uid;
        private String nickname;
        private int step;
        private int likeCount;
        private boolean isLike;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStep() {
            return step;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }
    }
}

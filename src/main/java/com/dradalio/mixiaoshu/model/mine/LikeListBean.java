package com.dradalio.mixiaoshu.model.mine;

import java.util.List;

/**
 * The users whose ranking entry the logged-in user liked.
 */
public class LikeListBean {
    private List<StepRankingBean.ListDTO> list;

    public List<StepRankingBean.ListDTO> getList() {
        return list;
    }
}

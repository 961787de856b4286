package com.dradalio.mixiaoshu.model.mine;

import java.util.List;

/**
 * Step records of one type ("week": the last 7 days, "month": the last 30 days) and their total.
 */
public class SportListBean {
    private int totalStep;
    private List<ListDTO> list;

    public int getTotalStep() {
        return totalStep;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String date;
        private int step;

        public String getDate() {
            return date;
        }

        public int getStep() {
            return step;
        }
    }
}

/*
 * Holds one list of strings, selectedMonthList, which HomePresenter.getTheMenstruationDate passes
 * to its view. The setter stores the reference it is given.
 */
package com.dradalio.mixiaoshu.model.home;

import java.util.List;

public class HomeMenstrualBean {
    private List<String> selectedMonthList;

    public List<String> getSelectedMonthList() {
        return selectedMonthList;
    }

    public void setSelectedMonthList(List<String> selectedMonthList) {
        this.selectedMonthList = selectedMonthList;
    }
}

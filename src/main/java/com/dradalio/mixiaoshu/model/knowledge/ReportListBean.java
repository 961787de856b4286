/*
 * One report type from getReportTypeList: its id and name.
 */
package com.dradalio.mixiaoshu.model.knowledge;

public class ReportListBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

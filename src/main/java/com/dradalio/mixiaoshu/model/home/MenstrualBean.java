package com.dradalio.mixiaoshu.model.home;

/**
 * The saved period info: latest start date (yyyy-MM-dd), its length in days and the cycle in days.
 */
public class MenstrualBean {
    private String id;
    private String latestDate;
    private String durationDays;
    private String menstrualCycle;

    public String getId() {
        return id;
    }

    public String getLatestDate() {
        return latestDate;
    }

    public String getDurationDays() {
        return durationDays;
    }

    public String getMenstrualCycle() {
        return menstrualCycle;
    }
}

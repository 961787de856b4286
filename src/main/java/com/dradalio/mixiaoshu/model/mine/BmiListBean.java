package com.dradalio.mixiaoshu.model.mine;

/**
 * One BMI calculation; type is its band (偏瘦, 正常, 偏胖, 肥胖).
 */
public class BmiListBean {
    private double bmiValue;
    private String type;
    private String createTime;

    public double getBmiValue() {
        return bmiValue;
    }

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }
}

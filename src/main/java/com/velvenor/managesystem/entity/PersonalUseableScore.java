package com.velvenor.managesystem.entity;

/**
 * 当月还可分配的奖励分和惩罚分（getCurLimitValue.ht），按文本保存，用时再转成数字。
 */
public class PersonalUseableScore {
    private String currentRewvalue;
    private String currentPunvalue;

    public String getCurrentRewvalue() {
        return currentRewvalue;
    }

    public String getCurrentPunvalue() {
        return currentPunvalue;
    }
}

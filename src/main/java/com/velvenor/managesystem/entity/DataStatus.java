/*
 * Defines status codes as String constants and maps a code to its Chinese display label.
 * getDataStatusName compares its input case-insensitively against each code and returns null for
 * null or unmatched input.
 */
package com.velvenor.managesystem.entity;

public class DataStatus {

    //普通业务过程状态
    //草稿状态
    public static final String NEW = "new";
    //审核中
    public static final String WAIT_CHECK = "waitCheck";
    //审核通过
    public static final String CHECK_PASS = "checkPass";
    //终止
    public static final String ABORT = "abort";
    //返回修改
    public static final String NEWBACK = "newback";
    //部门返回
    public static final String ORGBACK = "orgback";
    //部门通过
    public static final String ORGPUBLISH = "orgpublish";
    //单位返回
    public static final String ORGUNITBACK = "orgunitback";
    //单位通过
    public static final String ORUNITPUBLISH = "orunitpublish";
    //个人核查
    public static final String PERSONCHECK = "personcheck";
    //发布
    public static final String PUBLIS = "publish";
    //提交
    public static final String SUBMIT = "submit";
    //全部
    public static final String ALL = "all";
    //归档
    public static final String ARCHIVE = "archive";

    //已支付
    public static final String PAID = "checkPass01";
    //已制单
    public static final String DOCUMENT = "checkPass02";

    /**
     * Example: "WAITCHECK" matches WAIT_CHECK and yields 审核中. "checkPass01" matches only PAID,
     * because equalsIgnoreCase compares whole strings, not prefixes.
     */
    public static String getDataStatusName(String mapPos) {
        String value = null;
        // A null argument skips every comparison and returns null instead of throwing.
        if (mapPos != null) {
            // Adding a status needs both a constant and a branch here. The codes are distinct even
            // when case is ignored, so the order of the branches does not change any result.
            if (mapPos.equalsIgnoreCase(NEW)) {
                value = "草稿";
            } else if (mapPos.equalsIgnoreCase(WAIT_CHECK)) {
                value = "审核中";
            } else if (mapPos.equalsIgnoreCase(CHECK_PASS)) {
                value = "审核通过";
            } else if (mapPos.equalsIgnoreCase(ABORT)) {
                value = "终止";
            } else if (mapPos.equalsIgnoreCase(ALL)) {
                value = "全部";
            } else if (mapPos.equalsIgnoreCase(NEWBACK)) {
                value = "返回修改";
            } else if (mapPos.equalsIgnoreCase(ORGBACK)) {
                value = "部门返回";
            } else if (mapPos.equalsIgnoreCase(ORGPUBLISH)) {
                value = "部门通过";
            } else if (mapPos.equalsIgnoreCase(ORGUNITBACK)) {
                value = "单位返回";
            } else if (mapPos.equalsIgnoreCase(ORUNITPUBLISH)) {
                value = "单位通过";
            } else if (mapPos.equalsIgnoreCase(PERSONCHECK)) {
                value = "个人核查";
            } else if (mapPos.equalsIgnoreCase(ARCHIVE)) {
                // ARCHIVE maps to 已归档, which differs from the label in the constant's own comment.
                value = "已归档";
            } else if (mapPos.equalsIgnoreCase(PAID)) {
                value = "已支付";
            } else if (mapPos.equalsIgnoreCase(DOCUMENT)) {
                value = "已制单";
            }
        }
        // PUBLIS and SUBMIT have no branch. "publish" and "submit" therefore fall through and
        // return null like unknown codes, so callers must handle null.
        return value;
    }
}

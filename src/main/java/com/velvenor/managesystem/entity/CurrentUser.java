package com.velvenor.managesystem.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvenor.managesystem.common.MyApplication;

/**
 * The logged-in user. Every value lives in its own SharedPreferences file, so the saved account
 * survives restarts and drives the auto-login at start. Each setter writes through at once.
 */
public class CurrentUser {
    private static final String PREFS_NAME = "current_user";

    private static final String NAME = "name";
    private static final String PASSWORD = "password";
    private static final String REAL_NAME = "realName";
    private static final String USER_ID = "userId";
    private static final String MEMBER_CODE = "memberCode";
    private static final String JOB_NUMBER = "jobNumber";
    private static final String PICTURE = "picture";
    private static final String PHONE_IDENTIFY_NUMBER = "phoneIdentifyNumber";
    private static final String DEPT_CODE = "deptCode";
    private static final String PUSH_CLIENT_ID = "pushClientId";
    private static final String MOBILE = "mobile";
    private static final String MEMBER_NAME = "memberName";
    private static final String KEYPOSITION_NAME = "keypositionName";
    private static final String EMAIL = "email";
    private static final String BIRTH_DATE = "birthDate";
    private static final String DEPT_NAME = "deptName";

    private static CurrentUser sCurrentUser;

    private final Context mAppContext;

    /**
     * One shared instance; it is rebuilt when the application context changes. Fragments call
     * this from field initializers, before they have an activity (context null): the
     * application's context serves then.
     */
    public static CurrentUser newInstance(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : MyApplication.getAppContext();
        if (sCurrentUser == null || sCurrentUser.mAppContext != appContext) {
            sCurrentUser = new CurrentUser(appContext);
        }
        return sCurrentUser;
    }

    private CurrentUser(Context appContext) {
        mAppContext = appContext;
    }

    private SharedPreferences prefs() {
        return mAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Stores the account and profile after a login; all "" forgets the saved account.
     */
    public void update(String name, String password, String realName, String userId,
                       String memberCode, String jobNumber, String picture,
                       String phoneIdentifyNumber, String deptCode, String pushClientId) {
        prefs().edit()
                .putString(NAME, name)
                .putString(PASSWORD, password)
                .putString(REAL_NAME, realName)
                .putString(USER_ID, userId)
                .putString(MEMBER_CODE, memberCode)
                .putString(JOB_NUMBER, jobNumber)
                .putString(PICTURE, picture)
                .putString(PHONE_IDENTIFY_NUMBER, phoneIdentifyNumber)
                .putString(DEPT_CODE, deptCode)
                .putString(PUSH_CLIENT_ID, pushClientId)
                .apply();
    }

    /**
     * True when a login name is saved.
     */
    public boolean isExist() {
        return get(NAME).length() > 0;
    }

    /**
     * True when the record's creator (its regStaffId, a job number) is this user.
     */
    public boolean isCreater(String staffId) {
        return getJobNumber().equals(staffId);
    }

    public String getName() {
        return get(NAME);
    }

    public String getPassword() {
        return get(PASSWORD);
    }

    public String getRealName() {
        return get(REAL_NAME);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getMemberCode() {
        return get(MEMBER_CODE);
    }

    public String getJobNumber() {
        return get(JOB_NUMBER);
    }

    public String getPicture() {
        return get(PICTURE);
    }

    public void setPicture(String picture) {
        put(PICTURE, picture);
    }

    public void setPhoneIdentifyNumber(String phoneIdentifyNumber) {
        put(PHONE_IDENTIFY_NUMBER, phoneIdentifyNumber);
    }

    public String getDeptCode() {
        return get(DEPT_CODE);
    }

    public void setDeptCode(String deptCode) {
        put(DEPT_CODE, deptCode);
    }

    public String getPushClientId() {
        return get(PUSH_CLIENT_ID);
    }

    public void setPushClientId(String pushClientId) {
        put(PUSH_CLIENT_ID, pushClientId);
    }

    public String getMobile() {
        return get(MOBILE);
    }

    public void setMobile(String mobile) {
        put(MOBILE, mobile);
    }

    public String getMemberName() {
        return get(MEMBER_NAME);
    }

    public void setMemberName(String memberName) {
        put(MEMBER_NAME, memberName);
    }

    public String getKeypositionName() {
        return get(KEYPOSITION_NAME);
    }

    public void setKeypositionName(String keypositionName) {
        put(KEYPOSITION_NAME, keypositionName);
    }

    public String getEmail() {
        return get(EMAIL);
    }

    public void setEmail(String email) {
        put(EMAIL, email);
    }

    public void setBirthDate(String birthDate) {
        put(BIRTH_DATE, birthDate);
    }

    public String getDeptName() {
        return get(DEPT_NAME);
    }

    public void setDeptName(String deptName) {
        put(DEPT_NAME, deptName);
    }
}

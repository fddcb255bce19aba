package com.velvenor.managesystem.entity;

/**
 * Reply of /mobileLogin.ht. success is boxed, so a reply without it gives null (not logged in);
 * msg is the server's reason on failure. The rest is the user's profile.
 */
public class Login {
    private Boolean success;
    private String msg;
    private String userName;
    private Long userId;
    private String memberCode;
    private String jobNo;
    private String picture;
    private String phoneIdentifyNumber;
    private String deptCode;
    private String pushClientId;
    private String mobile;
    private String memberName;
    private String keypositionName;
    private String email;
    private String birthDate;
    private String deptName;

    public Boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The user's real name.
     */
    public String getUserName() {
        return userName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhoneIdentifyNumber() {
        return phoneIdentifyNumber;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getPushClientId() {
        return pushClientId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getKeypositionName() {
        return keypositionName;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getDeptName() {
        return deptName;
    }
}

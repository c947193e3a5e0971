/*
 * Plain holder for four account fields. Only the id has a getter; the phone number, nickname and
 * creation time have setters only.
 */
package com.example.api;

/**
 * The API's account as UserUtils stores it.
 */
public class User {
    /**
     * Starts at 0, and the String fields start at null, until their setters run.
     */
    private long id;
    private String phoneNumber;
    private String nickname;
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

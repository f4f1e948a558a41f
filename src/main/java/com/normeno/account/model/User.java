/*
 * Serializable account record holding profile fields, an access token and a counter. The full
 * constructor and copy() both start the counter at zero, so the counter is the one value a copy
 * never carries over; increment() and setKount change it afterward.
 */
package com.normeno.account.model;

import java.io.Serializable;

public class User implements Serializable {
    private String phoneNumber;
    private String accessToken;
    private String userName;
    private String appName;
    /**
     * Counter starting at 0; it is raised only through increment() or set through setKount.
     */
    private int kount;
    private int id;
    private String image;
    private String email;
    private Integer gender;
    private boolean hasPwd;

    /**
     * kount is not a parameter and is always reset to 0 here.
     */
    public User(String phoneNumber, String accessToken, String userName, String appName, int id, String image, String email, Integer gender, boolean hasPwd) {
        this.phoneNumber = phoneNumber;
        this.accessToken = accessToken;
        this.userName = userName;
        this.appName = appName;
        kount = 0;
        this.id = id;
        this.image = image;
        this.email = email;
        this.gender = gender;
        this.hasPwd = hasPwd;
    }

    /**
     * Leaves every field at its Java default: null strings and gender, 0 for id and kount, false
     * for hasPwd.
     */
    public User() {

    }

    /**
     * Omits accessToken, so the token stays out of this text.
     */
    public String asString(){
        return "User{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", userName='" + userName + '\'' +
                ", appName='" + appName + '\'' +
                ", kount=" + kount +
                ", id=" + id +
                ", image='" + image + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", hasPwd=" + hasPwd +
                '}';
    }

    /**
     * Goes through the full constructor, so the copy has kount 0 whatever this object's count is;
     * the String and Integer references are shared, which is harmless because both types are
     * immutable.
     */
    public User copy() {
        return new User(phoneNumber,accessToken,userName,appName,id,image,email,gender,hasPwd);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppName() {
        return appName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * May return null because gender is boxed; unboxing it into an int would throw.
     */
    public Integer getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getKount() {
        return kount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * No bound check: past Integer.MAX_VALUE the count wraps to a negative value.
     */
    public void increment() {
        kount++;
    }

    public  boolean isHasPwd() {
        return hasPwd;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKount(int kount) {
        this.kount = kount;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }
}

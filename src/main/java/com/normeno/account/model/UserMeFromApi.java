package com.normeno.account.model;

import java.io.Serializable;

import uf.c_2;

/**
 * Read-only: there are no setters, so values come only from the annotated keys.
 */
public class UserMeFromApi implements Serializable {
    @c_2("id")
    private int id;
    @c_2("name")
    private String name;
    @c_2("phone")
    private String phone;
    /**
     * The key here is "pwd", not "has_pwd" as in DataModel.
     */
    @c_2("pwd")
    private boolean hasPwd;
    @c_2("image")
    private String image;
    @c_2("email")
    private String email;
    /**
     * Boxed so a missing gender stays null instead of becoming 0.
     */
    @c_2("gender")
    private Integer gender;
    @c_2("img_ver")
    private String img_ver;

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImg_ver() {
        return img_ver;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }
}

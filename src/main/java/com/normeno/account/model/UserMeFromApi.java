/*
 * Read-only Gson target for a user profile response. Fields are filled by reflection from the JSON
 * keys in @SerializedName, and the class has no setters.
 */
package com.normeno.account.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserMeFromApi implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * The JSON key "pwd" maps to this flag; if the key is missing, it stays false.
     */
    @SerializedName("pwd")
    private boolean hasPwd;
    @SerializedName("image")
    private String image;
    @SerializedName("email")
    private String email;
    /**
     * Boxed, so an absent or null gender stays null instead of becoming 0.
     */
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("img_ver")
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

/*
 * Holds a user that Gson fills from the JSON fields named in the annotations; there are only
 * getters, so nothing here changes it after parsing.
 */
package com.normeno.account.model;

import com.google.gson.annotations.SerializedName;

/** The accounts server's user, as sent with a session. */
public class SsoUser {
    @SerializedName("id")
    private int id;
    @SerializedName("phone")
    private String phone;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("email")
    private String email;
    /**
     * Boxed, so an absent gender stays null, whereas an absent id leaves the primitive int at 0.
     */
    @SerializedName("gender")
    private Integer gender;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }
}

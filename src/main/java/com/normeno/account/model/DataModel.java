/*
 * Gson-mapped holder for a sign-in response. Each field binds to the snake_case JSON key in its
 * @SerializedName, so renaming a Java field leaves the wire format unchanged, while editing an
 * annotation changes which key is read.
 */
package com.normeno.account.model;

import com.google.gson.annotations.SerializedName;

public class DataModel {
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("sso_token")
    private String sso_token;
    @SerializedName("has_pwd")
    private boolean has_pwd;
    /**
     * Nested object under the "sso_user" key; Gson fills it recursively and leaves it null when
     * the key is absent.
     */
    @SerializedName("sso_user")
    private SsoUser ssoUser;

    public String getAccess_token() {
        return access_token;
    }

    public SsoUser getSsoUser() {
        return ssoUser;
    }

    public String getSso_token() {
        return sso_token;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public void setSsoUser(SsoUser ssoUser) {
        this.ssoUser = ssoUser;
    }

    public void setSso_token(String sso_token) {
        this.sso_token = sso_token;
    }

    /**
     * Prints both token values in full, unlike User.asString, which leaves the access token out.
     */
    @Override
    public String toString() {
        return "DataModel{" +
                "access_token='" + access_token + '\'' +
                ", sso_token='" + sso_token + '\'' +
                ", has_pwd=" + has_pwd +
                ", ssoUser=" + ssoUser +
                '}';
    }
}

/*
 * Reports the outcome of a user lookup: on success it is given the JSON response and returns a
 * String, and on failure it is given nothing.
 */
package com.normeno.account.Interfaces;

import com.google.gson.JsonObject;

public interface GetUserCallback {
    String getUserSuccess(JsonObject response);

    void getUserFailed();
}

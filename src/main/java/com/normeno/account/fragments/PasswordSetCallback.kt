/*
 * Receives the Retrofit result of the set-password request that SetPasswordFragment2 enqueues. A
 * successful HTTP status stores HAS_PWD = true in private shared preferences, then lets
 * normenoSuccessView run the fragment's onSuccessCallback. A non-2xx status, or a network failure,
 * hands normenoSuccessView a HideProgressOnError instead, and a network failure also shows a
 * no-internet toast first.
 */
package com.normeno.account.fragments

import android.content.Context
import com.google.gson.JsonObject
import com.normeno.account.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.account.AccountUtils

internal class PasswordSetCallback(private val fragment: SetPasswordFragment2) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val sharedPreferences = fragment.requireActivity().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("HAS_PWD", true)
            editor.apply()

            fragment.normenoSuccessView.onSuccess(fragment.onSuccessCallback)
        }
        else {
            fragment.normenoSuccessView.onFailure(HideProgressOnError(fragment))
        }
    }

    override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
        AccountUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.normeno_account_no_internet))
        fragment.normenoSuccessView.onFailure(HideProgressOnError(fragment))
    }
}

package com.normeno.account.Interfaces;

/** Outcome of a profile or password request. */
public interface UpdateOnRetrofitCallBack {
    void onSuccess();

    void onFailure();

    void onError(String message);
}

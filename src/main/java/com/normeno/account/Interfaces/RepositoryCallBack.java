package com.normeno.account.Interfaces;

/** Gives the sign-in state holders the Application. */
public interface RepositoryCallBack {
    android.app.Application getApplication();
}

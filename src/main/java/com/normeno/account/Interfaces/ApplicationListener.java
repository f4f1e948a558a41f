package com.normeno.account.Interfaces;

/** Hands the host Application to the account module. */
public interface ApplicationListener {
    android.app.Application provideApplicationToAccountKit();
}

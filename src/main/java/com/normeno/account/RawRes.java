/*
 * Holds fixed integer resource ids for two raw resources.
 */
package com.normeno.account;

public final class RawRes {
    public static final int com_normeno_account_phone_country_codes = 2130903041;
    public static final int normeno_account_normeno_apps = 2130903056;
}

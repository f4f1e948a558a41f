package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * Stand-in for Google Play services' credentials entry point (Play services is not rebuilt
 * here). Its client connects to nothing; the phone-number hint picker is an intent that nothing
 * on this machine answers, so the user types the number.
 */
public final class Auth {

    private Auth() {
    }

    private static final Api.ClientKey<Api.Client> KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper,
                                              com.google.android.gms.common.internal.ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, (proxy, method, args) -> {
                                Class<?> type = method.getReturnType();
                                if (type == boolean.class) return false;
                                if (type == int.class) return 0;
                                if (type == java.util.Set.class) return Collections.emptySet();
                                if (type == String.class) return "com.google.android.gms";
                                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                                if (method.getName().equals("equals")) return proxy == args[0];
                                return null;
                            });
                }
            }, KEY);

    public static final CredentialsApi CredentialsApi = (client, request) -> PendingIntent.getActivity(
            client.getContext(), 8080, new Intent("com.google.android.gms.auth.api.credentials.PICKER"),
            PendingIntent.FLAG_IMMUTABLE);
}

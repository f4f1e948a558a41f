package api;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the accounts API. The account hosts named across the account module answer to one
 * setting, {@link #setBaseUrls}: the accounts (SSO) hosts go to its first URL, the app's own
 * account API (api.app.example) to its second; a run or test points them at this machine.
 */
public final class ApiClient {

    public static final String DEFAULT_BASE_URL = "https://accounts.example/api/";

    public static final String APP_BASE_URL = "https://api.app.example/api/";

    private static final List<String> ACCOUNT_HOSTS = Arrays.asList("accounts.example",
            "accounts.vendor.example", "accounts.service.example", "accounts.auth.example");

    private static volatile HttpUrl baseUrl = HttpUrl.get(System.getProperty("normeno.accounts.url", DEFAULT_BASE_URL));
    private static volatile HttpUrl appBaseUrl = HttpUrl.get(System.getProperty("normeno.app.url", APP_BASE_URL));

    private ApiClient() {
    }

    public static void setBaseUrls(String accountsUrl, String appUrl) {
        baseUrl = HttpUrl.get(accountsUrl);
        appBaseUrl = HttpUrl.get(appUrl);
    }

    public static String getBaseUrl() {
        return baseUrl.toString();
    }

    public static AccountKitAPIService getAPIService(String versionCode) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder().url(redirect(request.url()));
            if (versionCode != null) {
                builder.header("x-app-version-code", versionCode);
            }
            return chain.proceed(builder.build());
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DEFAULT_BASE_URL)
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return new AccountKitAPIService(retrofit.create(AccountKitAPIService.Routes.class));
    }

    /** Moves a URL on an account host to the configured base, keeping the part after "/api/". */
    static HttpUrl redirect(HttpUrl url) {
        HttpUrl base = ACCOUNT_HOSTS.contains(url.host()) ? baseUrl : url.host().equals("api.app.example") ? appBaseUrl : null;
        if (base == null || base.host().equals(url.host())) {
            return url;
        }
        String path = url.encodedPath();
        int api = path.indexOf("/api/");
        String rest = api >= 0 ? path.substring(api + 5) : path.substring(1);
        HttpUrl target = base.resolve(rest);
        return target.newBuilder().encodedQuery(url.encodedQuery()).build();
    }
}

/*
 * Wraps the Retrofit route interface that ApiClient.getAPIService builds, passing each public
 * method straight to its route. Each method returns an unstarted Call that the caller must enqueue
 * or execute. Relative paths resolve against ApiClient.DEFAULT_BASE_URL, and @Url arguments stand
 * as given. ApiClient's interceptor then moves any account-host URL onto the configured base and
 * adds the version header. The session and social-login methods return the parsed JSON element,
 * cast to whatever element type the caller asks for.
 */
package api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.FbConnectResponse;
import normeno.learning.data.remote.dto.account.RefreshTokenResponse;
import com.normeno.account.model.RequestOtpResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The accounts API as the account module calls it. Session and social sign-in answers are read as
 * JSON; each caller names the JSON type it expects (an object in practice).
 */
public final class AccountKitAPIService {

    /**
     * This interface is package-private, so only code in the api package can create an
     * implementation; ApiClient does so with retrofit.create. In the form-encoded routes, Retrofit
     * writes a boolean or int field as its text and leaves out any field whose value is null.
     */
    interface Routes {
        /**
         * An absolute URL overrides the Retrofit base. ApiClient.redirect then maps the
         * api.app.example host onto the configured app base, keeping refreshToken, the part after
         * /api/.
         */
        @FormUrlEncoded
        @POST("https://api.app.example/api/account/refreshToken")
        Call<RefreshTokenResponse> refreshToken(@Field("api_key") String apiKey, @Field("refresh_token") String token);

        @FormUrlEncoded
        @POST("users/v1/token/refresh/")
        Call<RefreshTokenResponse> refreshSsoToken(@Field("token") String ssoToken);

        /**
         * The caller supplies the whole URL; a relative one resolves against DEFAULT_BASE_URL
         * before the redirect.
         */
        @GET
        Call<JsonObject> getUserMe(@Url String url, @Header("Authorization") String authorization);

        @FormUrlEncoded
        @POST("users/v1/password/")
        Call<JsonObject> setPassword(@Header("Authorization") String authorization,
                                     @Field("new_password") String newPassword, @Field("old_password") String oldPassword);

        /**
         * PATCH with a form body built from fields, one form field per map entry; Retrofit rejects
         * a null map or a null value in it.
         */
        @FormUrlEncoded
        @PATCH
        Call<JsonObject> updateUserProfile(@Url String url, @Header("Authorization") String authorization,
                                           @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("users/v1/otp/request/")
        Call<RequestOtpResponse> postRequestForOTP(@Field("phone") String phone, @Field("timestamp") String timestamp,
                                                   @Field("token") String token, @Field("api_key") String apiKey,
                                                   @Field("is_voice") boolean isVoice);

        /**
         * sso is an int here, so the form carries digits, while requestSocialLogin sends sso as
         * true or false.
         */
        @FormUrlEncoded
        @POST("users/v1/otp/login/")
        Call<DataModel> postRequestForLoginViaOTP(@Field("phone") String phone, @Field("otp") String otp,
                                                  @Field("token") String token, @Field("sso") int sso,
                                                  @Field("social_token") String socialToken, @Field("social_media") String socialMedia);

        @FormUrlEncoded
        @POST("users/v1/password/login/")
        Call<DataModel> postRequestForLoginViaPassword(@Field("phone") String phone, @Field("password") String password,
                                                       @Field("token") String token, @Field("sso") int sso,
                                                       @Field("api_key") String apiKey);

        /**
         * access_token and every payload entry travel in one form body posted to the caller's URL.
         */
        @FormUrlEncoded
        @POST
        Call<JsonElement> establishUserSession(@Url String url, @Field("access_token") String accessToken,
                                               @FieldMap Map<String, String> payload);

        @FormUrlEncoded
        @POST
        Call<JsonElement> establishUserSessionUsingSSOToken(@Url String url, @Field("sso_token") String ssoToken,
                                                            @FieldMap Map<String, String> payload);

        @FormUrlEncoded
        @POST("users/v1/app/session/")
        Call<DataModel> establishUserSessionForPrevLoggedInAppUser(@Header("Authorization") String authorization,
                                                                   @Field("app_user_name") String appUserName);

        @FormUrlEncoded
        @POST("users/v1/social/login/")
        Call<JsonElement> requestSocialLogin(@Field("token") String token, @Field("social_media") String socialMedia,
                                             @Field("api_key") String apiKey, @Field("sso") boolean sso);

        @FormUrlEncoded
        @POST("users/v1/social/connect/")
        Call<FbConnectResponse> requestConnectSocial(@Header("Authorization") String ssoToken, @Field("token") String token,
                                                     @Field("social_media") String socialMedia, @Field("api_key") String apiKey);

        /**
         * The caller builds image as a multipart part; ImageUploadHelper names it image and wraps
         * the file in a progress-reporting body.
         */
        @Multipart
        @POST
        Call<ResponseBody> uploadProfilePicture(@Url String url, @Header("Authorization") String authorization,
                                                @Part MultipartBody.Part image);

        /**
         * Not form-encoded: the body goes out as given, with its Content-Type taken from
         * contentType.
         */
        @POST("users/v1/feedback/")
        Call<ResponseBody> submitFeedBack(@Header("Content-Type") String contentType, @Body RequestBody body);
    }

    private final Routes routes;

    AccountKitAPIService(Routes routes) {
        this.routes = routes;
    }

    public Call<RefreshTokenResponse> refreshToken(String apiKey, String token) {
        return routes.refreshToken(apiKey, token);
    }

    public Call<RefreshTokenResponse> refreshSsoToken(String ssoToken) {
        return routes.refreshSsoToken(ssoToken);
    }

    public Call<JsonObject> getUserMe(String url, String authorization) {
        return routes.getUserMe(url, authorization);
    }

    /** The password lives on the accounts server whichever app's URL the caller holds. */
    public Call<JsonObject> setPassword(String url, String authorization, String newPassword, String oldPassword) {
        return routes.setPassword(authorization, newPassword, oldPassword);
    }

    public Call<JsonObject> updateUserProfile(String url, String authorization, Map<String, String> fields) {
        return routes.updateUserProfile(url, authorization, fields);
    }

    public Call<RequestOtpResponse> postRequestForOTP(String phone, String timestamp, String token, String apiKey, boolean isVoice) {
        return routes.postRequestForOTP(phone, timestamp, token, apiKey, isVoice);
    }

    public Call<DataModel> postRequestForLoginViaOTP(String phone, String otp, String token, int sso, String socialToken, String socialMedia) {
        return routes.postRequestForLoginViaOTP(phone, otp, token, sso, socialToken, socialMedia);
    }

    public Call<DataModel> postRequestForLoginViaPassword(String phone, String password, String token, int sso, String apiKey) {
        return routes.postRequestForLoginViaPassword(phone, password, token, sso, apiKey);
    }

    public <T extends JsonElement> Call<T> establishUserSession(String url, String accessToken) {
        return establishUserSession(url, accessToken, java.util.Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonElement> Call<T> establishUserSession(String url, String accessToken, Map<String, String> payload) {
        // The double cast skips the compile-time check. Gson still parses whatever JSON element
        // the server sends, so a caller asking for JsonObject gets a ClassCastException when it
        // reads an array or primitive body.
        return (Call<T>) (Call<?>) routes.establishUserSession(url, accessToken, payload);
    }

    public <T extends JsonElement> Call<T> establishUserSessionUsingSSOToken(String url, String ssoToken) {
        return establishUserSessionUsingSSOToken(url, ssoToken, java.util.Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonElement> Call<T> establishUserSessionUsingSSOToken(String url, String ssoToken, Map<String, String> payload) {
        // Uses the same unchecked cast as establishUserSession, with sso_token in place of
        // access_token.
        return (Call<T>) (Call<?>) routes.establishUserSessionUsingSSOToken(url, ssoToken, payload);
    }

    public Call<DataModel> establishUserSessionForPrevLoggedInAppUser(String authorization, String appUserName) {
        return routes.establishUserSessionForPrevLoggedInAppUser(authorization, appUserName);
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonElement> Call<T> requestSocialLogin(String token, String socialMedia, String apiKey, boolean sso) {
        // Uses the same unchecked cast, so T must match the JSON element the server returns.
        return (Call<T>) (Call<?>) routes.requestSocialLogin(token, socialMedia, apiKey, sso);
    }

    public Call<FbConnectResponse> requestConnectSocial(String ssoToken, String token, String socialMedia, String apiKey) {
        return routes.requestConnectSocial(ssoToken, token, socialMedia, apiKey);
    }

    public Call<ResponseBody> uploadProfilePicture(String url, String authorization, MultipartBody.Part image) {
        return routes.uploadProfilePicture(url, authorization, image);
    }

    public Call<ResponseBody> submitFeedBack(String contentType, RequestBody body) {
        return routes.submitFeedBack(contentType, body);
    }
}

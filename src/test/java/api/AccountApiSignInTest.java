package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.account.AccountUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normeno.account.AuthManager;
import com.normeno.account.model.DataModel;

import normeno.learning.data.remote.dto.account.AuthenticateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LearningServer;

/**
 * The program's account API client, built as the program builds it, signs in against the server stand-in the
 * way LoginActivity's sign-in does (social identity, then the app's authenticate URL) and reads the profile back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiSignInTest {

    @Test
    public void signsInAndReadsTheProfileBack() throws Exception {
        LearningServer server = LearningServer.shared();
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl());
        AccountKitAPIService api = ApiClient.getAPIService("1");

        JsonObject social = api.<JsonObject>requestSocialLogin("reader-1", AuthManager.SocialMedia.GOOGLE, "key", true).execute().body();
        DataModel dataModel = new Gson().fromJson(social, DataModel.class);
        JsonObject session = api.<JsonObject>establishUserSession("https://api.app.example/api/account/authenticate",
                dataModel.getAccess_token()).execute().body();
        AuthenticateResponse signedIn = new Gson().fromJson(session, AuthenticateResponse.class);
        String token = signedIn.getAuth().getToken();
        assertFalse(AccountUtils.hasTokenExpired(token));

        String userMe = AccountUtils.getUserMeEndPointUrl(ApiClient.APP_BASE_URL);
        JsonObject profile = api.getUserMe(userMe, "JWT " + token).execute().body();
        assertEquals(signedIn.getUser().getId(), profile.get("id").getAsString());
        assertEquals(dataModel.getSsoUser().getId(), profile.get("id").getAsInt());
        // Only a token the server signed reads the profile.
        assertEquals(401, api.getUserMe(userMe, "JWT " + token.substring(0, token.length() - 4) + "AAA=").execute().code());
    }
}

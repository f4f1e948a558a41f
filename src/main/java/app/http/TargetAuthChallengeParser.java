/*
 * Passes the HTTP 401 status and the WWW-Authenticate header name to AuthChallengeParser, and
 * takes the preferred schemes from the context's target list.
 */
package app.http;

import java.net.HttpURLConnection;
import java.util.Collection;

public class TargetAuthChallengeParser extends AuthChallengeParser {
    public static final TargetAuthChallengeParser INSTANCE = new TargetAuthChallengeParser();

    public TargetAuthChallengeParser() {
        super(HttpURLConnection.HTTP_UNAUTHORIZED, "WWW-Authenticate");
    }

    @Override
    Collection<String> preferredSchemes(bn.a_2 context) {
        return context.getTargetPreferredAuthSchemes();
    }
}

/*
 * Holds the identifiers for a mobile SDK app id; the project number and hash are fixed strings,
 * and the app id comes from the second constructor argument.
 */
package app.encoding;

public final class AppIdentity {
    private final String projectNumber;
    private final String appId;
    private final String apiKey;

    /** Builds the mobile SDK app id in the form "1:&lt;project number&gt;:android:&lt;hash&gt;". */
    public final String getMobileSdkAppId() {
        // The capacity adds 11 for the literals, 2 for "1:" plus 9 for ":android:", to the lengths
        // of the two variable parts.
        return new StringBuilder(this.projectNumber.length() + 11 + this.apiKey.length()).append("1:").append(this.projectNumber).append(":android:").append(this.apiKey).toString();
    }

    public AppIdentity(String mlSdkInstanceId, String app, String gcmSenderId) {
        this.projectNumber = "YOUR_PROJECT_NUMBER";
        this.appId = app;
        this.apiKey = "YOUR_APP_ID_HASH";
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getProjectNumber() {
        return this.projectNumber;
    }
}

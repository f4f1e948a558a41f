package com.google.android.gms.auth.api.identity;

/** Stand-in for a One Tap request. */
public class BeginSignInRequest {

    private final GoogleIdTokenRequestOptions idTokenOptions;
    private final boolean autoSelect;

    private BeginSignInRequest(GoogleIdTokenRequestOptions idTokenOptions, boolean autoSelect) {
        this.idTokenOptions = idTokenOptions;
        this.autoSelect = autoSelect;
    }

    public static Builder builder() {
        return new Builder();
    }

    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return idTokenOptions;
    }

    public boolean isAutoSelectEnabled() {
        return autoSelect;
    }

    public static class Builder {
        private GoogleIdTokenRequestOptions options;
        private boolean autoSelect;

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            this.options = options;
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            autoSelect = enabled;
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(options, autoSelect);
        }
    }

    public static class GoogleIdTokenRequestOptions {
        private final boolean supported;
        private final String serverClientId;
        private final boolean filterByAuthorizedAccounts;

        private GoogleIdTokenRequestOptions(boolean supported, String serverClientId, boolean filterByAuthorizedAccounts) {
            this.supported = supported;
            this.serverClientId = serverClientId;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        }

        public static Builder builder() {
            return new Builder();
        }

        public boolean isSupported() {
            return supported;
        }

        public String getServerClientId() {
            return serverClientId;
        }

        public boolean filterByAuthorizedAccounts() {
            return filterByAuthorizedAccounts;
        }

        public static class Builder {
            private boolean supported;
            private String serverClientId;
            private boolean filter = true;

            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            public Builder setServerClientId(String id) {
                serverClientId = id;
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                this.filter = filter;
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(supported, serverClientId, filter);
            }
        }
    }
}

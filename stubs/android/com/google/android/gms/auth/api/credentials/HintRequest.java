package com.google.android.gms.auth.api.credentials;

/** Stand-in for a hint picker request. */
public class HintRequest {

    private final CredentialPickerConfig config;
    private final boolean phoneNumberIdentifierSupported;

    private HintRequest(CredentialPickerConfig config, boolean phoneNumberIdentifierSupported) {
        this.config = config;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
    }

    public CredentialPickerConfig getHintPickerConfig() {
        return config;
    }

    public boolean isPhoneNumberIdentifierSupported() {
        return phoneNumberIdentifierSupported;
    }

    public static class Builder {
        private CredentialPickerConfig config = new CredentialPickerConfig.Builder().build();
        private boolean phone;

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            this.config = config;
            return this;
        }

        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            phone = supported;
            return this;
        }

        public HintRequest build() {
            return new HintRequest(config, phone);
        }
    }
}

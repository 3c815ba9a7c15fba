// Stand-in for com.yandex.metrica.YandexMetricaConfig (mobmetricalib 3.16.2). The served library
// rejects the placeholder key that ApplicationUtils passes ("YOUR_APPMETRICA_API_KEY" is not a
// UUID) and would stop every start, so only the members ApplicationUtils calls are written here.
package com.yandex.metrica;

/**
 * The settings that YandexMetrica.activate takes. Built with newConfigBuilder.
 */
public class YandexMetricaConfig {
    final String apiKey;
    final boolean logs;
    final boolean crashReporting;
    final String appVersion;

    private YandexMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.logs = builder.logs;
        this.crashReporting = builder.crashReporting;
        this.appVersion = builder.appVersion;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private boolean logs;
        private boolean crashReporting;
        private String appVersion;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLogs() {
            this.logs = true;
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            this.crashReporting = enabled;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}

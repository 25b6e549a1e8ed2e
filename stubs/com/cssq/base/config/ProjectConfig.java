// Stand-in for the maker's project settings: web pages under the API base URL, ad switches, open activities.
package com.cssq.base.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ProjectConfig {
    public static final Config config = new Config();
    public static final List<Activity> activityList = new ArrayList<>();

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        private boolean initialized;

        /** Ad icons show once the ad SDK has been initialized. */
        public boolean isShowAdIcon() { return initialized; }

        public boolean isADFree() { return false; }

        public void setIsInitialized() { initialized = true; }

        public String apiBaseUrl() { return System.getProperty("api.base.url", "http://127.0.0.1:18080/"); }

        public String serviceLink() { return apiBaseUrl() + "page/service.html"; }

        public String privacyLink() { return apiBaseUrl() + "page/privacy.html"; }

        public String personalInfoLink() { return apiBaseUrl() + "page/personal.html"; }

        public String sdkLink() { return apiBaseUrl() + "page/sdk.html"; }

        public String filingLink() { return apiBaseUrl() + "page/filing.html"; }

        public String filingNumber() { return "ICP-000000"; }
    }
}

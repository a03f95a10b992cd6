package com.valronia.middleware;

/**
 * Build settings of the middleware module, filled in by the Maven build (pom.xml properties).
 */
public final class BuildConfig {
    public static final boolean DEBUG = !${app.releaseBuild};
    /** The API host the app starts from; WelcomeViewModel.applyBaseUrl may replace it. */
    public static final String BASE_URL = "${app.baseUrl}";
}

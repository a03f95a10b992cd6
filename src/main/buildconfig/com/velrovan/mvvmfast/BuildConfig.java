package com.velrovan.mvvmfast;

/**
 * Build settings of the mvvmfast framework, filled in by the Maven build (pom.xml properties).
 */
public final class BuildConfig {
    public static final boolean IS_RELEASE_BUILD = ${app.releaseBuild};
}

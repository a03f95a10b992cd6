/*
 * A single static entry point over several utilcode classes. Each method passes its arguments
 * unchanged to the matching library call and returns that call's result as it is. Threading,
 * defaults and behaviour on bad input are therefore utilcode's own, and a change of behaviour
 * belongs in the caller.
 */
package com.velrovan.mvvmfast.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * utilcode's helpers under the one name the app's code calls them by: the shrinker had merged
 * ActivityUtils, AppUtils, ClickUtils, ColorUtils, KeyboardUtils, RegexUtils, SizeUtils and
 * StringUtils into utilcode's Utils. Each call goes on to the class that holds it.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Written fully qualified because this class shares the simple name Utils with utilcode's own
     * class.
     */
    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static void finishAllActivitiesExceptNewest() {
        ActivityUtils.finishAllActivitiesExceptNewest();
    }

    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static void installApp(String filePath) {
        AppUtils.installApp(filePath);
    }

    /**
     * Global debouncing shares one window across every view that uses it, so a tap on one view
     * blocks taps on the others for duration ms.
     */
    public static void applyGlobalDebouncing(View view, long duration, View.OnClickListener listener) {
        ClickUtils.applyGlobalDebouncing(view, duration, listener);
    }

    /**
     * Debounces taps on this one view only, using utilcode's default interval.
     */
    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(view, listener);
    }

    public static int getColor(int id) {
        return ColorUtils.getColor(id);
    }

    public static String getString(int id) {
        return StringUtils.getString(id);
    }

    /**
     * Rounds half up, so 8f at density 2.0 gives 16.5, which becomes 16, and 1.3f at density 1.5
     * gives 2.45, which becomes 2.
     */
    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /**
     * Pattern.matches checks the whole input, not a substring, so the regex "\d+" matches "42" but
     * not "a42".
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return RegexUtils.isMatch(regex, input);
    }

    public static void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}

/*
 * Holds web addresses for the app's embedded H5 screens, each formed from a configured base plus a
 * fixed path.
 */
package com.valronia.middleware.h5;

import com.valronia.middleware.config.network.Http;

public abstract class H5Url {
    //用户协议
    public static String USER_PROTOCOL;
    //隐私政策
    public static String PRIVACY_PROTOCOL;
    //新手引导
    public static String H5_LAUNCHER;
    //首页H5路径
    public static String H5_H5_MAIN_SUFFIX;
    //首页H5路径
    public static  String H5_MAIN;
    //权益卡 URL
    public static  String H5_EQUITY;

    static {
        // Computed once at class initialization, so later changes to Http.H5_URL are not reflected
        // here.
        USER_PROTOCOL = Http.H5_URL + "/xh-h5/#/general-setting?query=%257B%2522label%2522%253A%2522%25E7%2594%25A8%25E6%2588%25B7%25E5%258D%258F%25E8%25AE%25AE%2522%252C%2522value%2522%253A%2522agreement%2522%252C%2522isBackApp%2522%253Atrue%257D";

        PRIVACY_PROTOCOL = Http.H5_URL + "/xh-h5/#/general-setting?query=%257B%2522label%2522%253A%2522%25E9%259A%2590%25E7%25A7%2581%25E6%2594%25BF%25E7%25AD%2596%2522%252C%2522value%2522%253A%2522policy%2522%252C%2522isBackApp%2522%253Atrue%257D";

        H5_LAUNCHER = Http.H5_URL + "/guide";

        H5_H5_MAIN_SUFFIX = "/xh-h5/#/chat-demo";
        // Depends on the suffix assigned on the line before; if these two lines are swapped, the
        // text null is appended instead.
        H5_MAIN = Http.H5_URL + H5_H5_MAIN_SUFFIX;

        // Uses a separate base, Http.H5_EQUITY_URL, unlike the other pages.
        H5_EQUITY = Http.H5_EQUITY_URL + "/pink-ribbon/#/my-interest-card";
    }
}

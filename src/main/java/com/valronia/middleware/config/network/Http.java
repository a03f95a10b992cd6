/*
 * Holds the app's endpoint addresses and hands out RxHttp request builders. The get method starts
 * a request without a body for a URL, and postJson starts a request with a JSON body. The
 * non-final URL fields can be reassigned at runtime, while the final H5 constants are fixed
 * alternatives.
 */
package com.valronia.middleware.config.network;

import com.valronia.middleware.BuildConfig;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public final class Http {

    // 接口地址，相对路径的请求都以它开头
    public static String BASE_URL = BuildConfig.BASE_URL;
    
    // 图片地址
    public static String PIC_URL = "https://prod.example/ha";
    
    public static String H5_URL = "https://prod.example/ha/lyxh/h5-activity";

    public static final String H5_TEST_URL = "https://test.example/ha/appth/h5";
    public static final String H5_DEMO_URL = "https://test.example/ha/appthshow/h5";
    public static final String H5_KS_URL = "https://test.example/ha/appthks/h5";
    public static final String H5_PRO_URL = "https://prod.example/ha/lyxh/h5-activity";

    // 权益页面
    public static String H5_EQUITY_URL = "https://prod.example/ha/lyxh/h5-activity";
    
    public static final Http INSTANCE = new Http();
    
    /**
     * GET请求  RxHttpNoBodyParam 体内无body的参数类，如Get请求
     */
    public static RxHttpNoBodyParam get(String url) {
        RxHttpNoBodyParam param = RxHttp.get(url);
        return param;
    }
    
    /**
     * POST Json请求
     */
    public static RxHttpJsonParam postJson(String json) {
        return RxHttp.postJson(json);
    }

    /**
     * Private, so INSTANCE is the only object ever created.
     */
    private Http() {}
}

/*
 * Builds WeChat Open SDK requests and sends them through one shared IWXAPI: a mini program launch,
 * a webpage or text post to the timeline scene, and a file sent to a chat session. Each helper
 * checks its required arguments and resolves the API first. If WeChat is not installed, it shows a
 * toast and returns without sending.
 */
package com.valronia.middleware.utils;

import android.app.Activity;
import android.util.Log;


import com.velrovan.mvvmfast.ktx.ToastKTXKt;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.velrovan.mvvmfast.utils.JobKt;

/**
 * WeChat helpers. Each one reuses the IWXAPI cached in WxApiHolderKt.wxAPI. If none is cached, it
 * creates one and caches it only when WeChat is installed, so a later call checks again.
 */
public abstract class WxMiniProgramExtKt {
    public static final void toMiniProgram(Activity context,
                                           String path,
                                           String userName) {
        JobKt.checkNotNullParameter(path, "path");
        JobKt.checkNotNullParameter(userName, "userName");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        Log.e("MiniProgramPath", path);
        req.path = path;
        // Opens the release build of the mini program rather than a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        IWXAPI iwxapi = WxApiHolderKt.wxAPI;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            if (iwxapi.isWXAppInstalled()) {
                WxApiHolderKt.wxAPI = iwxapi;
            } else {
                // The toast asks the user to install WeChat first. Nulling the local makes the
                // check below skip sendReq.
                ToastKTXKt.showToast("请您先安装微信");
                iwxapi = null;
            }
        }
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }

    }

    public static final void shareUrlRoWxPYQ(Activity context,
                                             String url,
                                             String title) {
        JobKt.checkNotNullParameter(url, "url");
        JobKt.checkNotNullParameter(title, "title");
        IWXAPI iwxapi = WxApiHolderKt.wxAPI;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            if (iwxapi.isWXAppInstalled()) {
                WxApiHolderKt.wxAPI = iwxapi;
            } else {
                ToastKTXKt.showToast("请您先安装微信");
                iwxapi = null;
            }
        }
        if (iwxapi == null) {
            return;
        }
        // The url becomes the webpage object's link, and title becomes the shared card's title.
        WXWebpageObject payload = new WXWebpageObject();
        payload.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = payload;
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request built in this file uses an empty transaction string.
        req.transaction = "";
        req.message = message;
        // WXSceneTimeline posts to the user's Moments feed rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    public static final void shareTextRoWxPYQ(Activity context,
                                              String url,
                                              String title) {
        JobKt.checkNotNullParameter(url, "url");
        JobKt.checkNotNullParameter(title, "title");
        IWXAPI iwxapi = WxApiHolderKt.wxAPI;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            if (iwxapi.isWXAppInstalled()) {
                WxApiHolderKt.wxAPI = iwxapi;
            } else {
                ToastKTXKt.showToast("请您先安装微信");
                iwxapi = null;
            }
        }
        if (iwxapi == null) {
            return;
        }
        WXTextObject payload = new WXTextObject();
        // The url argument is sent as the text body, and the title is set on the message.
        payload.text = url;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = payload;
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    public static final void shareFileToWx(Activity context,
                                           String path,
                                           String fileUri,
                                           String title) {
        JobKt.checkNotNullParameter(context, "context");
        JobKt.checkNotNullParameter(path, "path");
        JobKt.checkNotNullParameter(title, "title");
        IWXAPI iwxapi = WxApiHolderKt.wxAPI;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            if (iwxapi.isWXAppInstalled()) {
                WxApiHolderKt.wxAPI = iwxapi;
            } else {
                ToastKTXKt.showToast("请您先安装微信");
                iwxapi = null;
            }
        }
        if (iwxapi == null) {
            return;
        }
        WXFileObject fileObject = new WXFileObject();
        // Newer WeChat versions receive the shared uri instead of the raw file path
        fileObject.filePath = (iwxapi.getWXAppSupportAPI() >= 654314752) ? fileUri : path;
        // This constructor attaches fileObject as the media object, which the other helpers set
        // through the mediaObject field.
        WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = title;
        message.description = "";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = message;
        // WXSceneSession sends the file to a chat the user picks, unlike the timeline scene used
        // by the helpers above.
        int scene = SendMessageToWX.Req.WXSceneSession;
        req.scene = scene;
        iwxapi.sendReq(req);
    }

}

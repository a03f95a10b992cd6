/*
 * Keeps the login state, tab list and device UUID for the whole process in static fields, loading
 * them from MMKV when the class is first initialised. The static block restores the saved user and
 * marks it logged in only when its token is non-empty. saveUser and cleanLoginInfo then keep the
 * static user and isLogin in step with the stored USER_INFO entry.
 */
package com.valronia.middleware.config;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.velrovan.mvvmfast.utils.GsonUtil;
import com.velrovan.mvvmfast.utils.MmkvSpKt;
import com.blankj.utilcode.util.LogUtils;
import com.valronia.middleware.bean.TabBean;
import com.valronia.middleware.bean.UserData;
import com.valronia.middleware.utils.ExtKt;
import com.lzf.easyfloat.core.FloatingWindowHelper;
import com.lzf.easyfloat.core.FloatingWindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.EmptyList;

import com.velrovan.mvvmfast.utils.JobKt;

public abstract class Constant {

    public static boolean isCheckPrivacy;
    public static boolean isLogin;
    public static UserData user = new UserData();
    public static List<TabBean> tabList = (List) EmptyList.INSTANCE;

    static {
       // A null result leaves the default blank UserData and isLogin false.
       UserData userData = MmkvSpKt.getMmkv().decodeParcelable("USER_INFO", UserData.class, null);
        if (userData != null) {
            user=userData;
            if (ExtKt.isNotNullEmpty(user.getToken())) {
                isLogin = true;
            }
        }


        String decodeString = MmkvSpKt.getMmkv().decodeString("TAB_LIST");

        ArrayList<TabBean> tabData = new  ArrayList<TabBean>();
        // With no stored JSON the newly created list is still empty, so tabList ends up as an
        // empty ArrayList.
        if (decodeString==null||decodeString.length() == 0) {
           if (tabData.isEmpty()) {
               tabData = new ArrayList<TabBean>();
           } else {
                tabData=tabData;
           }
        }  else {
            // Gson parses the stored text as a list of TabBean, and the result becomes tabList.
            Object fromJson = GsonUtil.gson().fromJson(decodeString, GsonUtil.getListType(TabBean.class));
            JobKt.checkNotNull(fromJson);
            tabData= (ArrayList<TabBean>) fromJson;
        }
        tabList = tabData;

        String string = MmkvSpKt.getString("uuid_id_key");
        // A new UUID is made only when nothing is stored under uuid_id_key; it is passed to
        // saveToMMKV together with that key.
        if (string == null || string.length() == 0) {
          String  uuid= UUID.randomUUID().toString();
            JobKt.checkNotNullExpressionValue(uuid, "toString(...)");
            MmkvSpKt.saveToMMKV(uuid, "uuid_id_key");

        }

    }

    /**
     * Clears the stored user and family user entries and resets the in-memory user. It then
     * unbinds the push account, only logging the result, and plays the exit animation of the
     * floating window registered as Global if one exists.
     */
    public static void cleanLoginInfo() {

        MmkvSpKt.getMmkv().remove("USER_INFO");
        MmkvSpKt.getMmkv().remove("familyUserInfo");
        user = new UserData();
       isLogin=false;
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("unbindAccount", response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("unbindAccount", errorCode, errorMessage);
            }
        });
        FloatingWindowHelper globalWindow = FloatingWindowManager.windowMap.get("Global");
        if (globalWindow != null) {
            globalWindow.exitAnim();
        }

    }

    public static void saveUser(UserData user) {
        JobKt.checkNotNullParameter(user, "user");
        LogUtils.log(LogUtils.I, "SAVE USER", user);
        // A user with an empty token is neither stored nor assigned, yet isLogin still becomes
        // false, so the previous Constant.user stays in memory.
        boolean z = false;
        if (ExtKt.isNotNullEmpty(user.getToken())) {
            Constant.user=user;
            MmkvSpKt.saveParcelable(user, "USER_INFO");
            z = true;
        }
        isLogin=z;
    }

}

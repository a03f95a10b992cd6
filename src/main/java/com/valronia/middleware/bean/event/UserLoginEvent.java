/*
 * Carries one flag that tells listeners whether the user logged in or out.
 */
package com.valronia.middleware.bean.event;

import androidx.annotation.Keep;

@Keep
public class UserLoginEvent {
    //true :登陆 ,false : 退出
    public boolean login;

    public UserLoginEvent(boolean login) {
        this.login = login;
    }

}

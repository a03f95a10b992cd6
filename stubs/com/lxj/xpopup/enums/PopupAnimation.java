/*
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup), which no registry here serves: the
 * animation styles the app names.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * XPopup's enum has many more styles than this one.
     */
    TranslateAlphaFromBottom
}

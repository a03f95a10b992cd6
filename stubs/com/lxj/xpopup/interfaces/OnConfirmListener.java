/*
 * Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup), which no registry here serves: what a
 * confirm popup runs on its confirm button.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

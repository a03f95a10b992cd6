/*
 * Permission-result callback that discards the Boolean, so neither outcome triggers any action.
 */
package com.valronia.home.viewmodel

object OpenPdfPermissionIgnorer : (Boolean) -> Unit {
    override fun invoke(_p1: Boolean) {
        // 拒绝
    }
}

/*
 * Empty marker interface: it declares no members, so implementers add none.
 */
package com.valronia.home.viewmodel

interface OnJsBridgeFun

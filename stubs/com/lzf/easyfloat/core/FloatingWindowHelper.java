/*
 * Stand-in for EasyFloat's FloatingWindowHelper: one floating window, which exitAnim closes.
 */
package com.lzf.easyfloat.core;

public abstract class FloatingWindowHelper {
    public abstract void exitAnim();
}

/*
 * Contract for views that can switch between expanded and folded states.
 */
package com.valronia.widget;

/**
 * 展开折叠接口
 */
public interface ExtendView {

    void extend();

    void fold();
}

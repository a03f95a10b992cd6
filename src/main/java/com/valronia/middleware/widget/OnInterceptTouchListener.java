/*
 * Marker interface with no methods, taken by CustomCoordinatorLayout's setter.
 */
package com.valronia.middleware.widget;

public interface OnInterceptTouchListener {
}

/*
 * Stand-in for EasyFloat's FloatingWindowManager (com.lzf.easyfloat), which no registry here
 * serves: the floating windows that are showing, by tag. This app opens none itself.
 */
package com.lzf.easyfloat.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FloatingWindowManager {
    public static final Map<String, FloatingWindowHelper> windowMap = new ConcurrentHashMap<>();

    private FloatingWindowManager() {
    }
}

package com.valronia.xiaohui;

import java.util.HashMap;

/**
 * Tag-to-layout-id map read by getLayoutId. It is empty, so every tag resolves to 0.
 */
public abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
    public static final HashMap<String,Integer> sKeys = new HashMap<String,Integer>(0);
}

package com.valronia.mine;

import java.util.HashMap;

public abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
  /**
   * Created empty. getLayoutId turns a missing key into 0.
   */
  public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
}

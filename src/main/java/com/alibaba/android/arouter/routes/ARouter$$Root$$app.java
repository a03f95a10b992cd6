/*
 * Maps the group name "app" to its group class; ARouter reads this root at start-up and loads that
 * group's routes only when a path in it is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route root of this module's group, in the form of ARouter's other generated tables.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key is the group that paths must begin with.
    routes.put("app", ARouter$$Group$$app.class);
  }
}

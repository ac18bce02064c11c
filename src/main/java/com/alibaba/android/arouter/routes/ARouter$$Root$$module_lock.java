/*
 * Maps the group name "lock" to ARouter$$Group$$lock, whose loadInto supplies the actual paths.
 * Routes of that group are reached only through this entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of com.ut.module_lock, as ARouter's annotation processor writes it: the "lock"
 * group.
 */
public class ARouter$$Root$$module_lock implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("lock", ARouter$$Group$$lock.class);
  }
}

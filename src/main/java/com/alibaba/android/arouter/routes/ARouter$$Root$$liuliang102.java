/*
 * Fills the caller's map with two group names, each keyed to the class holding that group's
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$liuliang102 implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Map.put replaces any class already stored under the same group name.
        routes.put("liuliang", ARouter$$Group$$liuliang.class);
        routes.put("variants", ARouter$$Group$$variants.class);
    }
}

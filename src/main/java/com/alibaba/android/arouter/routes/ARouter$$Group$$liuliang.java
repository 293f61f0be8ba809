package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bytedance.android.fragment.AuditFragmentAssistant;
import com.bytedance.android.fragment.AuditFragmentHome;
import com.bytedance.android.fragment.AuditFragmentTool;

import java.util.Map;

/**
 * The routes of group "liuliang", from the @Route annotations of the three tab fragments.
 */
public class ARouter$$Group$$liuliang implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/liuliang/fragment/assistantfragment", RouteMeta.build(RouteType.FRAGMENT, AuditFragmentAssistant.class, "/liuliang/fragment/assistantfragment", "liuliang", null, -1, -2147483648));
        atlas.put("/liuliang/fragment/connectfragment", RouteMeta.build(RouteType.FRAGMENT, AuditFragmentHome.class, "/liuliang/fragment/connectfragment", "liuliang", null, -1, -2147483648));
        atlas.put("/liuliang/fragment/toolfragment", RouteMeta.build(RouteType.FRAGMENT, AuditFragmentTool.class, "/liuliang/fragment/toolfragment", "liuliang", null, -1, -2147483648));
    }
}

// Stand-in for Huawei Mobile Services: keeps the context the services load their resources from.
package com.huawei.hms.utils;

import android.content.Context;

public final class ResourceLoaderUtil {
    private static Context context;

    private ResourceLoaderUtil() {
    }

    public static void setmContext(Context context) {
        ResourceLoaderUtil.context = context;
    }
}

package com.yy.mobile.replugin;

import com.yy.mobile.ylink.bridge.CoreApiManager;

/** Stand-in for the plug-in framework's bridge to host APIs: the APIs registered in CoreApiManager. */
public class ApiBridge {
    public static <T> T getApi(Class<T> type) {
        return CoreApiManager.getInstance().getApi(type);
    }
}

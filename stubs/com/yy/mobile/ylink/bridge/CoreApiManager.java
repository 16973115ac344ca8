package com.yy.mobile.ylink.bridge;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's API registry: the host registers its APIs, the plug-in looks them up. */
public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new HashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> type, T api) {
        apis.put(type, api);
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> type) {
        return (T) apis.get(type);
    }
}

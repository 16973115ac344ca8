package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's core registry: the host registers its cores, the plug-in looks them up. */
public class CoreFactory {
    private static final Map<Class<?>, Object> CORES = new HashMap<>();

    public static <T> void registerCore(Class<T> type, T core) {
        CORES.put(type, core);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> type) {
        return (T) CORES.get(type);
    }
}

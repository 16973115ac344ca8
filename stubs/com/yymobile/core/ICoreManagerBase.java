package com.yymobile.core;

import com.yymobile.core.basechannel.IChannelLinkCore;

/** Stand-in for the host app's core manager: reads the cores that the host registered in CoreFactory. */
public class ICoreManagerBase {
    public static <T> T getCore(Class<T> type) {
        return CoreFactory.getCore(type);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return CoreFactory.getCore(IChannelLinkCore.class);
    }
}

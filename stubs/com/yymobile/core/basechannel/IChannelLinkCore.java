package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;

/** Stand-in for the host app's channel core, which joins channels on the channel server. */
public interface IChannelLinkCore {
    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();
}

package com.yy.share

import com.yy.mobile.util.DontProguardClass

/**
 * The share-info service's data for a channel: the image to share with.
 */
@DontProguardClass
class ShareDescInfo {
    var thumb: String = ""
}

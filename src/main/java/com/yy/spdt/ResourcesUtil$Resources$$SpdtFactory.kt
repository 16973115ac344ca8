/*
 * Creates the ResourcesUtil.Resources implementation for the running flavor by comparing the
 * flavor object's class with the flavor annotation classes.
 */
package com.yy.spdt

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory
import com.unionyy.mobile.spdt.annotation.LAOTIE
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.XIAOMI

import org.jetbrains.annotations.Nullable

// Picks the Resources implementation matching the current flavor
@SpdtKeep
class `ResourcesUtil$Resources$$SpdtFactory` : SpdtExpectToActualFactory<ResourcesUtil.Resources> {

    @Nullable
    override fun create(): ResourcesUtil.Resources? {
        val flavor = Spdt.currentFlavor()
        return if (flavor::class.java == XIAOMI::class.java) {
            XiaomiResourcesUtil()
        } else if (flavor::class.java == LAOTIE::class.java) {
            LaotieResourcesUtil()
        } else {
            // Any flavor other than XIAOMI or LAOTIE gets null, leaving no implementation.
            null
        }
    }
}

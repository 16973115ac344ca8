/*
 * For each flavour, sets the spdt.flavor property and checks that ResourcesUtil.resources gives
 * that flavour's class. It then calls every method of the Resources interface and checks each
 * returned id against the kind its name implies.
 */
package com.yy.spdt

import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesUtilTest {

    private val strings = setOf("getCurrencyText", "getChannelContributeListGuideContent", "getGiftPriceFormat")

    @After
    fun tearDown() {
        stopHost()
    }

    @Test
    fun eachFlavourGetsItsOwnResourcesAndEveryIdResolvesToItsKind() {
        val activity = startHost()
        for ((flavor, type) in listOf("XIAOMI" to XiaomiResourcesUtil::class.java, "LAOTIE" to LaotieResourcesUtil::class.java)) {
            System.setProperty("spdt.flavor", flavor)
            // Read after each property change, and the instance check shows it follows the new
            // flavour rather than keeping the first one.
            val resources = ResourcesUtil.resources
            assertTrue(type.isInstance(resources))
            for (method in ResourcesUtil.Resources::class.java.methods) {
                val kind = when {
                    method.name.endsWith("Color") -> "color"
                    method.name in strings -> "string"
                    else -> "drawable"
                }
                val id = method.invoke(resources) as Int
                assertEquals("$flavor ${method.name}", kind, activity.resources.getResourceTypeName(id))
                // Loading each id makes any resource that cannot be read fail the test.
                when (kind) {
                    "color" -> activity.getColor(id)
                    "string" -> activity.getString(id)
                    else -> activity.getDrawable(id)!!
                }
            }
        }
    }
}

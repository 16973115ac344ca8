package com.unionyy.mobile.spdt

import com.unionyy.mobile.spdt.annotation.LAOTIE
import com.unionyy.mobile.spdt.annotation.XIAOMI
import kotlin.reflect.KProperty

/** Stand-in for the flavour library: the host's flavour, named by the "spdt.flavor" system property. */
object Spdt {
    @JvmStatic
    fun currentFlavor(): Any = when (System.getProperty("spdt.flavor")) {
        "XIAOMI" -> XIAOMI()
        "LAOTIE" -> LAOTIE()
        else -> Any()
    }
}

interface SpdtExpectToActualFactory<T> {
    fun create(): T?
}

/** Gives the current flavour's implementation of an interface, made by its "<binary name>$$SpdtFactory". */
class SpdtProxy<T>(private val type: Class<T>) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
            (Class.forName(type.name + "\$\$SpdtFactory").getDeclaredConstructor().newInstance() as SpdtExpectToActualFactory<T>).create()!!
}

package com.unionyy.mobile.spdt.annotation

import kotlin.reflect.KClass

/** Stand-ins for the flavour library's annotations and flavours. */
annotation class SpdtExpect

annotation class SpdtActual(val value: KClass<*>)

annotation class SpdtKeep

class XIAOMI

class LAOTIE

package com.yy.mobile.util

/** Stand-in for the host app's collection helpers. */
object FP {
    fun empty(s: CharSequence?) = s.isNullOrEmpty()
}

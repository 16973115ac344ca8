package com.yyproto.utils

/** Stand-in for the protocol SDK's collection helpers. */
object FP {
    fun empty(s: CharSequence?) = s.isNullOrEmpty()
}

package com.yy.mobile.yyprotocol.core

/** Stand-in for the protocol SDK's unsigned 32-bit number. */
data class Uint32(val value: Long) {
    companion object {
        @JvmStatic
        fun toUInt(value: Long) = Uint32(value and 0xFFFFFFFFL)
    }
}

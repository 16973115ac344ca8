package com.yy.hiidostatis.defs.obj

/** Stand-in for the statistics SDK's key-value property of an event. */
class Property {
    val values = HashMap<String, String>()

    fun putString(key: String, value: String) {
        values[key] = value
    }
}

package com.yymobile.core.utils

import com.google.gson.Gson
import com.google.gson.JsonParser

/** Stand-in for the host's callback that parses a JSON array body into items of the given class; "null" gives null. */
abstract class JsonArrayResponseCallback<T>(private val type: Class<T>) : ResponseCallback() {
    override fun onResponse(body: String) {
        val items = try {
            JsonParser.parseString(body).takeUnless { it.isJsonNull }?.asJsonArray?.map { Gson().fromJson(it, type) }
        } catch (e: RuntimeException) {
            return onResultFailure(-1, e.toString())
        }
        onSuccess(items)
    }

    abstract fun onSuccess(lists: List<T>?)
}

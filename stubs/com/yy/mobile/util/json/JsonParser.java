package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Stand-in for the host app's JSON helper, on Gson. */
public class JsonParser {
    public static <T> T parseJsonObject(JsonElement json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}

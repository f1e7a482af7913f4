/*
 * Builds a message holding an ad id, a command and optional parameters from a JSON string.
 */
package com.ironsource

import org.json.JSONException
import org.json.JSONObject

data class MessageToNative(
    val adId: String,
    val command: String,
    val params: JSONObject?
) {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(jsonStr: String): MessageToNative {
            val json = JSONObject(jsonStr)

            val adId = json.getString("adId")
            val command = json.getString("command")
            // getString throws JSONException when adId or command is missing, while optJSONObject
            // returns null for a missing or non-object params.
            val params = json.optJSONObject("params")

            return MessageToNative(adId, command, params)
        }
    }
}

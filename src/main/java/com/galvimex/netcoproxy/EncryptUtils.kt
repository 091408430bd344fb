package com.galvimex.netcoproxy

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {

    private val HEX = Regex("([0-9a-fA-F]{2})+")

    /**
     * Gives "user:time:signature", the signature being the hex HMAC-SHA256 of "user:time" under
     * the key read as hex bytes. Null when the key is not hex.
     */
    fun calculateHeader(user: String, key: String, time: Long): String? {
        if (!key.matches(HEX)) return null
        val keyBytes = key.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val message = "$user:$time"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keyBytes, "HmacSHA256")) }
        return "$message:" + mac.doFinal(message.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

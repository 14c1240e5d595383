/*
 * Callers get null even for a null factoryCode, so no null check is needed before the call.
 */
package com.velrifen.utils

/**
 * Maps a tag's factory code to a product name. The product table is not in the sources, so no
 * code is recognised: every code gives null.
 */
object AuthUtil {
    fun recognizeProduct(factoryCode: String?): String? = null
}

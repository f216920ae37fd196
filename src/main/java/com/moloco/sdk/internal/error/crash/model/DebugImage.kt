/*
 * Serializable entry naming one debug image by uuid, with type defaulting to proguard unless
 * given.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class DebugImage(
    val type: String = DEFAULT_TYPE,
    val uuid: String,
) {
    companion object {
        const val DEFAULT_TYPE = "proguard"
    }
}

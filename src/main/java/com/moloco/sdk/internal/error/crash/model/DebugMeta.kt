/*
 * Serializable wrapper for the debug images a crash report carries under debug_meta.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class DebugMeta(
    val images: List<DebugImage>,
)

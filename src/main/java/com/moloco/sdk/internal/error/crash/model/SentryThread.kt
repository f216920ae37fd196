/*
 * Serializable thread record; name and stacktrace default to null, so callers may leave them out.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class SentryThread(
    val id: Long,
    val crashed: Boolean,
    val name: String? = null,
    val stacktrace: SentryStacktrace? = null,
)

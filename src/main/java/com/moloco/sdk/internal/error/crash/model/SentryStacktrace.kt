/*
 * Serializable wrapper giving a stack trace as a list of SentryFrame entries.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class SentryStacktrace(
    val frames: List<SentryFrame>,
)

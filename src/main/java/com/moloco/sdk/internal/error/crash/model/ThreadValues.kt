/*
 * Serializable wrapper holding a list of SentryThread records under the key values.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class ThreadValues(
    val values: List<SentryThread>,
)

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Groups the app, device, OS, runtime and trace contexts.
 * Data model for crash reporting.
 */
@Serializable
internal class Contexts(
    val app: AppContext? = null,
    val device: DeviceInfo? = null,
    val os: OsInfo? = null,
    val runtime: RuntimeInfo? = null,
    val trace: TraceContext? = null
)

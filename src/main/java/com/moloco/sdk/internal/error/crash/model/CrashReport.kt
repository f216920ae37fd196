/*
 * Describes one crash event as a kotlinx.serialization model, with event_id and debug_meta as the
 * serialized names of two properties. Callers must pass the id, timestamp, release, sdk, exception
 * and contexts; every other property has a default, and threads and debugMeta may stay null.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether defaulted properties are written out depends on the encodeDefaults setting of the format
 * that serializes this class.
 */
@Serializable
internal class CrashReport(
    @SerialName("event_id")
    val eventId: String,
    val timestamp: Long,
    val platform: String = JAVA,
    val level: String = FATAL,
    val environment: String = PRODUCTION,
    val release: String,
    val sdk: SdkInfo,
    val user: SentryUser = SentryUser(),
    val exception: SentryException,
    val threads: ThreadValues? = null,
    @SerialName("debug_meta")
    val debugMeta: DebugMeta? = null,
    val contexts: Contexts,
    val tags: Map<String, String> = mapOf(),
    val extra: Map<String, String> = mapOf(),
) {
    /**
     * Only JAVA, FATAL and PRODUCTION serve as constructor defaults here; the remaining constants
     * are not referenced within this class.
     */
    companion object {
        const val JAVA: String = "java"
        const val FATAL: String = "fatal"
        const val PRODUCTION: String = "production"
        const val PLATFORM: String = "platform"
        const val ANDROID: String = "android"
        const val OS: String = "OS"
        const val APP: String = "App"
        const val APP_VERSION: String = "AppVersion"
        const val BUNDLE_ID: String = "BundleID"
        const val APP_VERSION_MISMATCH: String = "appVersionMismatch"
        const val IDFA: String = "idfa"
        const val IDFV: String = "idfv"
        const val REGION_FORMAT: String = "regionFormat"
        const val LOW_POWER_MODE_ENABLED: String = "lowPowerModeEnabled"
        const val PID: String = "pid"
        const val PROCESSING_TIME: String = "processingTime"
        const val CRASH_FROM_OLDER_APP_VERSION: String = "crashFromOlderAppVersion"
    }
}

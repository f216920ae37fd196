/*
 * Serializable user record whose only field is serialized under the key ip_address.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SentryUser(@SerialName("ip_address") val ipAddress: String = AUTO_IP_ADDRESS) {
    companion object {
        /**
         * Placeholder the constructor falls back to when no IP address is passed.
         */
        const val AUTO_IP_ADDRESS: String = "{{auto}}"
    }
}

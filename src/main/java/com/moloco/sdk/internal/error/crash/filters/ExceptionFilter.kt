package com.moloco.sdk.internal.error.crash.filters

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.SdkClassMatcher
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Detects whether the stack trace of a throwable, or of any throwable in its
 * cause chain, contains SDK classes.
 *
 * Returns `true` if an SDK class is found.
 */
internal class ExceptionFilter : CrashFilter {
    private val tag = "MolocoSDKExceptionFilter"

    companion object {
        /**
         * The maximum depth to traverse when following the exception's cause chain.
         */
        private const val MAX_CAUSE_DEPTH = 20
    }

    override fun shouldFilter(e: Throwable): Boolean {
        // Identity-based set guards against cyclic cause chains
        val visited = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        var current: Throwable? = e
        var depth = 0

        // Stops at a null cause, after 20 throwables, or at a repeated throwable, so cyclic chains
        // end.
        while (current != null && depth < MAX_CAUSE_DEPTH && visited.add(current)) {
            for (frame in current.stackTrace) {
                if (SdkClassMatcher.isSdkClassName(frame.className)) {
                    MolocoLogger.error(tag, "SDK detected in stacktrace")
                    // The first matching frame ends the scan, so this logs at most once per call.
                    return true
                }
            }
            current = current.cause
            depth++
        }

        // Also reached when SDK frames occur only beyond the first 20 causes.
        return false
    }
}

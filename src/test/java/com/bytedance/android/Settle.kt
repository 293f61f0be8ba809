package com.bytedance.android

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Advances the main looper 1.25 s in 50 ms steps, pausing between them, so throttled saves and the list differ's background work finish. */
fun settle() = repeat(25) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/*
 * Orders usage entries by progress, descending, so the largest share comes first.
 */
package com.bytedance.android.habit

import com.bytedance.android.libui.model.AppUsageInfo

class UsageTimeComparator : Comparator<AppUsageInfo> {
    override fun compare(o1: AppUsageInfo, o2: AppUsageInfo): Int {
        return compareValues(o2.getProgress(), o1.getProgress())
    }
}

package com.bytedance.android.libui.utils

import java.util.Date

/**
 * One cell of a date page: date is local midnight; disabled cells belong to a neighbouring month.
 */
data class AuditDateItem(val date: Date, val isDisabled: Boolean)

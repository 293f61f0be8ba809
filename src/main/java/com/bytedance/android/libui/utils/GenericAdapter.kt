package com.bytedance.android.libui.utils

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * List adapter whose rows are bindingClass bindings, filled by render (GenericAdapterV2 without the position).
 */
class GenericAdapter<T : Any, VB : ViewBinding>(
    render: (VB, T) -> Unit,
    bindingClass: KClass<VB>,
) : GenericAdapterV2<T, VB>({ binding, item, _ -> render(binding, item) }, bindingClass)

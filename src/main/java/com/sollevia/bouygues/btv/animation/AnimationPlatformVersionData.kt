/*
 * Pairs two DefaultData values, one named smp and one named tab.
 */
package com.sollevia.bouygues.btv.animation

import com.sollevia.bouygues.btv.animation.model.DefaultData

data class AnimationPlatformVersionData(
    val smp: DefaultData,
    val tab: DefaultData
)

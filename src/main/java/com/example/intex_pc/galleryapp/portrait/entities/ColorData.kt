/*
 * Immutable holder of start and end color strings plus an integer rotation, for both outside and
 * inner.
 */
package com.example.intex_pc.galleryapp.portrait.entities

data class ColorData(
    val startColorOutside:String,
    val endColorOutside:String,
    val rotateOutside:Int,
    val startColorInner:String,
    val endColorInner:String,
    val rotateInner:Int
)

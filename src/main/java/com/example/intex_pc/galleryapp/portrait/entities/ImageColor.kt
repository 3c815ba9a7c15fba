/*
 * Immutable pairing of a name string with an integer image value.
 */
package com.example.intex_pc.galleryapp.portrait.entities

data class ImageColor(
    val name: String,
    val image: Int
)

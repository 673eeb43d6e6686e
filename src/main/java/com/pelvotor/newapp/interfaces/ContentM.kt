package com.pelvotor.newapp.interfaces

import java.io.Serializable

/**
 * A post of the feed. [imageUrl] is the featured image, shown in the list and on the download page.
 * Serializable, so that the favourites can be saved.
 */
data class ContentM(
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val description: String,
    @JvmField val screenshots: ArrayList<String>,
    @JvmField val downloadFileLink: ArrayList<String>,
) : Serializable

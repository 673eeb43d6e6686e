package model

/** An app of the more-apps feed. */
data class AppItem(val img: String, val name: String, val rating: String, val url: String)

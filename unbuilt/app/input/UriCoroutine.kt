package app.input

import android.net.Uri

/** Handles [uri] from the data source. */
public suspend fun DataSource.sendUri(uri: Uri): Unit = eventService.handleUri(uri)

package app.input

import android.net.Uri
import android.view.InputEvent

/** Handles input event for [uri] from the data source. */
public suspend fun DataSource.sendUriEvent(uri: Uri, event: InputEvent): Unit =
    eventService.handleEvent(uri, event)

package app.input

/** Loads data from the data source. */
public suspend fun DataSource.resume(): Any? = eventService.load()

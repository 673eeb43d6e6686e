/*
 * Calls action every 100 ms with the elapsed milliseconds until duration seconds pass, then calls
 * onComplete.
 */
package app.download

import kotlinx.coroutines.delay

suspend fun downloadProgress(
    duration: Int,
    action: (Int) -> Unit,
    onComplete: () -> Unit,
) {
    var i = 0
    val totalMillis = duration * 1000
    while (i < totalMillis) {
        i += 100
        action(i)
        delay(100)
    }
    onComplete()
}

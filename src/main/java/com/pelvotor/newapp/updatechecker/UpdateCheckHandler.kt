package com.pelvotor.newapp.updatechecker

import android.os.Bundle
import com.pelvotor.newapp.activities.Main
import net.galrilix.hideandseek.R
import org.json.JSONObject

/**
 * Takes the update check's answer (kind 3): {"status": true, "url": ...} opens the update screen
 * with that url; a status of false, or an error, changes nothing.
 */
class UpdateCheckHandler(private val main: Main, kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val json = response as? JSONObject ?: return
        val newApp = NewApp(json.optBoolean("status"), json.optString("url"))
        if (newApp.status) {
            main.navController.navigate(R.id.updateAppFragment, Bundle().apply { putString("url", newApp.url) })
        }
    }
}

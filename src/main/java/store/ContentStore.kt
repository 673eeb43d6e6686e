package store

import android.content.Context
import com.pelvotor.newapp.interfaces.ContentM
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The content store: the posts of the feed, whether they have loaded, and the favourites, which are
 * kept in a file of the app.
 */
object ContentStore {
    private const val FAVORITES_FILE = "favorites"

    @JvmField var items: ArrayList<ContentM>? = null
    @JvmField var loaded = false
    @JvmField var favorites: ArrayList<ContentM>? = ArrayList()

    @JvmStatic
    fun saveFavorites(context: Context) {
        ObjectOutputStream(context.openFileOutput(FAVORITES_FILE, Context.MODE_PRIVATE)).use { it.writeObject(favorites) }
    }

    /** Reads the saved favourites back; with none saved the list stays as it is. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun loadFavorites(context: Context) {
        if (context.getFileStreamPath(FAVORITES_FILE).exists()) {
            favorites = ObjectInputStream(context.openFileInput(FAVORITES_FILE)).use { it.readObject() } as ArrayList<ContentM>
        }
    }
}

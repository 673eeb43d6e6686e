/*
 * Picks a fragment's binding by kind and inflates it with the fragment's own LayoutInflater; each
 * call inflates a fresh view tree.
 */
package databinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Inflates a fragment's view binding, by kind: 4 download page ... 9 update screen. */
class FragmentBindingInflater(private val fragment: Fragment, private val kind: Int) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = fragment.layoutInflater
        // Any kind outside 4 to 8, for example 0 or 12, falls through to UpdateAppBinding.
        return when (kind) {
            4 -> DownloadPageBinding.inflate(inflater)
            5 -> FavoritesBinding.inflate(inflater)
            6 -> FullContentBinding.inflate(inflater)
            7 -> MoreAppsBinding.inflate(inflater)
            8 -> SplashBinding.inflate(inflater)
            else -> UpdateAppBinding.inflate(inflater)
        }
    }
}

package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import databinding.DownloadPageBinding
import databinding.FavoritesBinding
import databinding.FullContentBinding
import databinding.MoreAppsBinding
import databinding.SplashBinding
import databinding.UpdateAppBinding

/** Inflates a fragment's view binding, by kind: 4 download page ... 9 update screen. */
class r0_2(private val fragment: Fragment, private val kind: Int) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = fragment.layoutInflater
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

package app.download

import adapters.ContentAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import billing.BillingManager
import com.pelvotor.newapp.fragments.ContentListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import store.ContentStore

/**
 * Waits until the content store is loaded, then shows the content list.
 */
internal suspend fun ContentListFragment.loadContentList() {
    val timeout = 200L
    var state = 1

    // Polls every 200 ms until the store reports loaded. There is no upper limit, and the wait
    // ends early only if the coroutine is cancelled during delay.
    while (state == 1) {
        if (!ContentStore.loaded) {
            delay(timeout)
            continue
        }
        state = 2
    }

    binding.favoritesButton.visibility = View.VISIBLE

    // An empty list is treated like null: the layout manager is set but no adapter is.
    val items = if (ContentStore.items != null && !ContentStore.items!!.isEmpty())
        ContentStore.items else null

    binding.recyclerContentList.layoutManager = LinearLayoutManager(context)

    if (items != null) {
        val content = ArrayList<Any>()
        // the subscription product goes first while it is not purchased
        val product = BillingManager.productDetails
        if (product != null && !BillingManager.isPurchased) {
            content.add(product)
        }
        content.addAll(items)
        binding.recyclerContentList.adapter =
            ContentAdapter(
                content,
                requireContext(),
                this,
                ContentListBinder(this, 0)
            )
    }
}

/** Runs [loadContentList] for a fragment, launched in its lifecycle scope. */
class ContentListLoader(private val fragment: ContentListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadContentList()
}

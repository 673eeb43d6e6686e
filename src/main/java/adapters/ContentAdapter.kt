/*
 * Shows a RecyclerView list that mixes ContentM items with other entries, each of which is drawn
 * as a subscription row. getItemViewType gives ContentM 1 and anything else 0, and
 * onCreateViewHolder builds the matching layout from that value. onBindViewHolder branches on the
 * item's class and then on the holder's own type field. Content rows load an image with Picasso,
 * set the title and attach click listeners. The subscription button shows BillingManager's price
 * and period and calls openSubCallback.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import com.squareup.picasso.Picasso
import com.pelvotor.newapp.fragments.ContentListFragment
import com.pelvotor.newapp.interfaces.ContentM
import databinding.ContentItemBinding
import databinding.SubItemBinding
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.Ref
import app.download.ActionClickListener
import app.download.ClickDispatcher
import net.galrilix.hideandseek.R

/*
 * Lists content items; any other item is shown as the subscription row.
 */
class ContentAdapter(
    val items: ArrayList<Any>,
    val context: Context,
    val fragment: ContentListFragment,
    val openSubCallback: () -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Only the item's class matters here, so every non-ContentM entry, whatever it is, gets the
     * subscription layout.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is ContentM -> 1
            else -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position] is ContentM) {
            val item = items[position] as ContentM

            val myHolder = holder as TypedRowHolder

            // Inside fragment.apply an unqualified context would resolve to the fragment's own
            // context first, so the adapter's context is captured here for the action listener.
            val ctx = context

            fragment.apply {

                when (myHolder.type) {
                    0 -> {
                        val binding = myHolder.binding as ContentItemBinding
                        // A mutable box that starts true is handed to ActionClickListener, so the
                        // listener can read and change the state across clicks on this row.
                        val isFavorite = Ref.BooleanRef()
                        isFavorite.element = true

                        val imUrl = item.imageUrl
                        // A null or empty imageUrl loads null, which shows no image.
                        val im = if (imUrl.isNullOrEmpty()) {
                            Picasso.get().load(null as String?)
                        } else {
                            Picasso.get().load(imUrl)
                        }
                        // fit() scales the image to the ImageView's measured size and noFade()
                        // drops Picasso's fade-in, both before into() starts the request.
                        im.fit()
                        im.noFade()
                        im.into(binding.image)


                        binding.title.text = item.title

                        // Inside fragment.apply, this is the ContentListFragment, so the
                        // dispatcher receives the fragment rather than the adapter.
                        binding.container.setOnClickListener(ClickDispatcher(1, this, item))

                        binding.actionButton.setOnClickListener(ActionClickListener(2, isFavorite, ctx, item))
                    }
                }
            }


        } else {
            val myHolder = holder as TypedRowHolder
            when (myHolder.type) {
                1 -> {
                    val binding = myHolder.binding as SubItemBinding
                    val context = binding.root.context
                    val button = binding.disableBtn

                    // If no pricing phase is found, the price slot gets an empty string, so the
                    // button text still formats with only the period filled in.
                    button.text = context.getString(
                        R.string.disable_btn_text,
                        BillingManager.getPricingPhase(BillingManager.getOfferDetails(BillingManager.productDetails), false)?.formattedPrice ?: "",
                        BillingManager.getPeriodText(context)
                    )

                    // The callback's return value is ignored; only its side effect matters here.
                    button.setOnClickListener { openSubCallback() }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_sub_item, parent, false)
                // A layout without disableBtn fails right here with the resource name in the
                // message, rather than later when the row binds.
                val button = ViewBindings.findChildViewById<View>(view, R.id.disableBtn) as AppCompatButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.disableBtn)
                    )
                // The inflated root is cast to LinearLayout, so recycler_sub_item must have a
                // LinearLayout at its root or this throws ClassCastException.
                TypedRowHolder(
                    SubItemBinding(0, button, view as LinearLayout)
                )
            }
            else -> TypedRowHolder(
                ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

}

/*
 * Shows a list of ContentM posts as ContentItemBinding rows held in TypedRowHolder. Each bind
 * loads the image with Picasso, sets the title, hides the action button and sends a tap on the row
 * to ClickListener with the row position and kind 0.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.newapp.interfaces.ContentM
import com.squareup.picasso.Picasso
import databinding.ContentItemBinding

/** The favourites: image and title of each post; a tap opens it. */
class FavoritesAdapter(
    val items: ArrayList<ContentM>,
    val context: Context,
    val fragment: Fragment
) : RecyclerView.Adapter<TypedRowHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TypedRowHolder(ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: TypedRowHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only ContentItemBinding holders.
        val binding = holder.binding as ContentItemBinding
        val item = items[position]
        // With an empty url no load starts, and the ImageView is left as it was.
        if (item.imageUrl.isNotEmpty()) {
            Picasso.get().load(item.imageUrl).fit().into(binding.image)
        }
        binding.title.text = item.title
        binding.actionButton.visibility = View.GONE
        binding.container.setOnClickListener(ClickListener(position, 0, this))
    }
}

/*
 * Fills a grid of AppItem rows from recycler_app_item. Each bind loads the icon through Picasso,
 * puts the name and rating into their views, and sends a tap on the whole row to ClickListener
 * with the position and kind 1.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import model.AppItem
import net.galrilix.hideandseek.R

/** The more-apps grid: icon, name and rating of each app; a tap opens the app's url. */
class MoreAppsAdapter(
    val context: Context,
    val items: ArrayList<AppItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_app_item, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = items[position]
        // An empty img starts no load, so the icon view keeps whatever the layout or a recycled
        // row left in it.
        if (app.img.isNotEmpty()) {
            Picasso.get().load(app.img).into(holder.itemView.findViewById<ImageView>(R.id.appIcon)!!)
        }
        // These !! lookups throw NullPointerException if recycler_app_item lacks one of these ids.
        holder.itemView.findViewById<TextView>(R.id.appName)!!.text = app.name
        holder.itemView.findViewById<TextView>(R.id.appRating)!!.text = app.rating
        holder.itemView.setOnClickListener(ClickListener(position, 1, this))
    }
}

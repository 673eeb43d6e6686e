/*
 * Binds each string of items to one inflated recycler_instruction_item, one page per string, in
 * list order.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.galrilix.hideandseek.R

/** The instruction pages of the download page, one text each. */
class ListItemAdapter(
    val context: Context,
    val items: ArrayList<String>,
    kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_instruction_item, parent, false)
    ) {}

    /**
     * The layout's root view must be a TextView, or this cast throws ClassCastException on the
     * first bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }
}

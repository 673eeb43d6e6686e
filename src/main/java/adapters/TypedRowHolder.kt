package adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import databinding.SubItemBinding

/** A row of the content list: type 1 holds the subscription row, type 0 a post. */
class TypedRowHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val type = if (binding is SubItemBinding) 1 else 0
}

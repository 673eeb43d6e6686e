package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.newapp.fragments.DownloadPageFragment
import net.galrilix.hideandseek.R

/**
 * The downloaded files of the download page; a file's install button opens the install dialog,
 * which goes on to more apps after the last file.
 */
class FileListAdapter(
    val items: ArrayList<String>,
    val context: Context,
    val fragment: DownloadPageFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_file_item, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = holder.itemView.findViewById<TextView>(R.id.fileName)!!
        val install = holder.itemView.findViewById<TextView>(R.id.installButton)!!
        name.text = items[position]
        install.setOnClickListener { fragment.showInstallDialog(install, name, position == items.size - 1) }
    }
}

/*
 * Shows a fixed list of feature strings in the order given, one features_row text line per entry.
 * The list is set at construction, so its size is the item count.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsario.afarinak.tv.R

class UpdateAppAdapter(context: Context, features: List<String>) :
    RecyclerView.Adapter<UpdateAppAdapter.UpdateAppViewHolder>() {
    var context: Context = context


    private val features: List<String> = features
    private val listItems: ArrayList<String> = ArrayList<String>()
    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: UpdateAppViewHolder, position: Int) {
        // Each position maps straight to the same index in features.
        val item = features[position]
        holder.textViewTitle.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateAppViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.features_row, parent, false)
        return UpdateAppViewHolder(view)
    }

    inner class UpdateAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws NullPointerException if features_row has no view with the id
         * features_text.
         */
        var textViewTitle: TextView = itemView.findViewById<TextView>(R.id.features_text)!!
    }
}

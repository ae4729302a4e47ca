/*
 * ListAdapter for the language list. Submitted lists are diffed by DIFF, rows are bound from each
 * Language, and a tap passes that Language to onItemClick, which leaves changing the selection to
 * the caller.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Language

/**
 * Rows of layout item_language: flag, name and a check mark on the selected language. A tap hands
 * the language to [onItemClick].
 */
class LanguageAdapter(
    private val onItemClick: (Language) -> Unit
) : ListAdapter<Language, LanguageAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if item_language lacks one of these ids.
         */
        val ivFlag: ImageView = view.findViewById(R.id.ivFlag)!!
        val tvLanguage: TextView = view.findViewById(R.id.tvLanguage)!!
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = getItem(position)
        holder.ivFlag.setImageResource(language.image)
        holder.tvLanguage.text = language.title
        holder.ivCheck.isVisible = language.isSelected
        // Selecting the whole row also lets state-based backgrounds follow the choice.
        holder.itemView.isSelected = language.isSelected
        // The listener captures this position's Language and is replaced on every bind.
        holder.itemView.setOnClickListener { onItemClick(language) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Language>() {
            // Rows are matched by code, so a language whose selection flips keeps its row and is
            // rebound when equals reports a difference, rather than being removed and inserted.
            override fun areItemsTheSame(oldItem: Language, newItem: Language) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: Language, newItem: Language) = oldItem == newItem
        }
    }
}

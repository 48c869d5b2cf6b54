/*
 * Shows a list of movie posters and reports which movie the user tapped. The adapter keeps its own
 * list: setMovies replaces its contents and addMovies appends to them. Both then redraw every row.
 * Each row loads its poster asynchronously with Coil into the row's image view, and a click passes
 * the current movie to the optional listener.
 */
package com.syveria.ott.sdk.ui.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.databinding.VideoPosterHolderBinding
import com.syveria.ott.sdk.ui.common.ListItemClickListener

class MovieRecycleViewAdapter(
    val callback: ListItemClickListener?
) : RecyclerView.Adapter<MovieRecycleViewAdapter.MoviePosterRecycleViewHolder>() {

    /**
     * Holds references copied out of the caller's lists, so changing the caller's list later does
     * not change what is shown.
     */
    private val items: MutableList<MovieDataModel> = mutableListOf()

    fun setMovies(movies: List<MovieDataModel>) {
        items.clear()
        movies.forEach {
            items.add(it)
        }
        // Signals a full data change, so every visible row is rebound even if only a few items
        // differ.
        notifyDataSetChanged()
    }

    fun addMovies(movies: List<MovieDataModel>) {
        movies.forEach {
            items.add(it)
        }
        notifyDataSetChanged()
    }

    class MoviePosterRecycleViewHolder(private val binding: VideoPosterHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: MovieDataModel) {
            binding.imageChannelIcon.let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(item.posterPath?.vodStorageMediaUrl())
                        .target(it)
                        .build()
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoviePosterRecycleViewHolder {
        val binding = VideoPosterHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoviePosterRecycleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoviePosterRecycleViewHolder, position: Int) {
        holder.bindData(items[position])
        // The listener is set again on every bind. It looks up the item by bindingAdapterPosition
        // when tapped, not by the bound position, so a row that moved after binding still reports
        // its current movie.
        holder.itemView.setOnClickListener {
            callback?.onMovieClicked(items[holder.bindingAdapterPosition])
        }
    }

    override fun getItemCount() = items.size
}

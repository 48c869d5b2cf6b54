/*
 * Loads the adult dashboard sections from MovieManager and draws them in an Epoxy-backed
 * RecyclerView, with a title row and then a horizontal poster carousel for each section.
 * onViewCreated sets up the layout manager and pull-to-refresh, then fetches. A successful body
 * goes to renderList, which rebuilds every model, and tapping a poster opens MovieDetailActivity
 * for that movie.
 */
package com.syveria.ott.sdk.ui.adult

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.MovieSectionDataModel
import com.syveria.ott.sdk.databinding.AdultFragmentBinding
import com.syveria.ott.sdk.ui.channels.epoxy.recycleViewSection
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdultFragment : Fragment() {

    private var _binding: AdultFragmentBinding? = null

    /**
     * This throws if read while _binding is null, so the network callback reads _binding with
     * null-checked calls instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AdultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
        }

        fetchData()
    }

    private fun fetchData() {
        // Every fetch asks for page 1 with a limit of 9, so a refresh reloads the same page
        // instead of paging onward.
        val args = mapOf(
            "page" to "1",
            "limit" to "9"
        )
        MovieManager().v7DashboardAdult(args, object : Callback<List<MovieSectionDataModel>?> {
            override fun onFailure(call: Call<List<MovieSectionDataModel>?>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<List<MovieSectionDataModel>?>, response: Response<List<MovieSectionDataModel>?>) {

                // The refresh spinner stops on any HTTP response, error codes included, before the
                // body is looked at.
                _binding?.swipeRefreshLayout?.isRefreshing = false

                // A null body renders nothing.
                val sectionModelsArr = response.body()
                if (sectionModelsArr != null) {
                    renderList(sectionModelsArr)
                }
            }
        })
    }

    private fun renderList(items: List<MovieSectionDataModel>) {

        // Tablets fit 5.1 posters across a carousel and other devices fit 3.1, so a tenth of the
        // next poster shows at the edge.
        val isTablet = StoreKey.DEVICE_TYPE.asString() == "android-tablet"
        val viewsToShow = if (isTablet) 5.1f else 3.1f
        val itemSpace = 2

        // withModels builds the full model list again, so a refresh replaces every section. Ids
        // such as section-0, section-data-0 and section-data-0-3 keep each model distinct across
        // sections.
        _binding?.recyclerView?.withModels {
            items.forEachIndexed { sectionIndex: Int, sectionData: MovieSectionDataModel ->
                recycleViewSection {
                    id("section-${sectionIndex}")
                    textSectionTitle(sectionData.title)
                }

                // When a section's data is null this is null, and the section gets its title but
                // no carousel.
                val carouselModels =
                    sectionData.data?.mapIndexed { index: Int, movieDataModel: MovieDataModel ->
                        VideoPosterModelHolder_()
                            .id("section-data-${sectionIndex}-${index}")
                            .movieData(movieDataModel)
                            .onBind { _, view, position ->
                                view.binding.root.setOnClickListener {
                                    val intent =
                                        Intent(context, MovieDetailActivity::class.java)
                                    intent.putExtra("movie", movieDataModel)
                                    startActivity(intent)
                                }
                            }
                    }
                if (carouselModels != null) {
                    carousel {
                        id("section-data-${sectionIndex}")
                        numViewsToShowOnScreen(viewsToShow)
                        models(carouselModels)
                        // The arguments are left, top, right, bottom and item spacing, giving 4 dp
                        // on the left, itemSpace (2 dp) at the bottom and 4 dp between posters.
                        padding(
                            Carousel.Padding.dp(
                                4,
                                0,
                                0,
                                itemSpace,
                                4
                            )
                        )
                    }
                }
            }
        }
    }
}

/*
 * A fragment that owns its view binding only between onCreateView and onDestroyView. Every access
 * goes through the nullable _binding, so nothing touches the views after they are released.
 * onViewCreated wires the list with a no-op click adapter and an empty state, gives it an empty
 * list, and fills the storage bar once through showStorage. showStorage takes the volume totals
 * from StatFs and sizes the app's own folders with the recursive folderSize.
 */
package com.syveria.ott.sdk.ui.videos

import android.os.Bundle
import android.os.StatFs
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.FragmentDownloadsBinding
import com.syveria.ott.sdk.extentions.setEmptyState
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import java.io.File

/**
 * The drawer's downloads screen (nav_downloads): the list of downloaded videos above a bar with
 * the device storage used by other apps, by this app and still free.
 */
class DownloadsFragment : Fragment() {
    private var _binding: FragmentDownloadsBinding? = null
    /**
     * Created anew in each onViewCreated.
     */
    private var adapter: MovieRecycleViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDownloadsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping a row does nothing.
        adapter = MovieRecycleViewAdapter(object : ListItemClickListener {
            override fun onMovieClicked(movie: MovieDataModel) {}
        })
        _binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        _binding?.recyclerView?.adapter = adapter
        _binding?.recyclerView?.setEmptyState(
            EmptyStateData(
                17,
                state = EmptyStateEnum.EMPTY_STATE,
                title = getString(R.string.empty_no_data),
                message = getString(R.string.videos_no_downloads),
                resId = R.drawable.ic_empty_no_data
            )
        )
        // Videos are streamed only; nothing is stored for offline playback, so the list stays
        // empty and shows the empty state.
        adapter?.setMovies(emptyList())
        // Storage is read once here, so the figures do not change while the screen stays open.
        showStorage()
    }

    private fun showStorage() {
        // Returns without touching the views when the fragment is no longer attached.
        val context = context ?: return
        // StatFs on filesDir reports the totals of the volume that holds the app's internal
        // storage.
        val stat = StatFs(context.filesDir.absolutePath)
        val total = stat.totalBytes
        val free = stat.availableBytes
        // getExternalFilesDir can return null when shared storage is unavailable, and
        // listOfNotNull drops that case.
        val app = listOfNotNull(context.filesDir, context.cacheDir, context.getExternalFilesDir(null))
            .sumOf { folderSize(it) }
        // Other apps' share is what is neither free nor this app's. For example, 64 GB total, 20
        // GB free and 1 GB for the app gives 43 GB. The result is clamped at 0 if the app's
        // folders add up to more than the used space.
        val used = (total - free - app).coerceAtLeast(0)
        _binding?.downloadUsedTxt?.text =
            "${getString(R.string.videos_storage_used)} ${Formatter.formatShortFileSize(context, used)}"
        _binding?.downloadAppTxt?.text =
            "${getString(R.string.videos_storage_app)} ${Formatter.formatShortFileSize(context, app)}"
        _binding?.downloadFreeTxt?.text =
            "${getString(R.string.videos_storage_free)} ${Formatter.formatShortFileSize(context, free)}"
    }

    /**
     * Counts only file lengths, walking directories recursively. An unreadable directory, where
     * listFiles returns null, counts as 0.
     */
    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old views be freed while the fragment itself lives
        // on.
        _binding = null
    }
}

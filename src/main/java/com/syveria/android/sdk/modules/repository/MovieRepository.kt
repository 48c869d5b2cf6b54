/*
 * Keeps a local Realm copy of movie genres and categories fetched through MovieManager, along with
 * bookmarks and video watch history that are stored only on the device. The sync methods fetch
 * from the server, replace the stored table in one async transaction, and report the outcome
 * through onTaskFinished. The read methods open the default Realm, map managed rows to plain
 * models, and close the instance before returning. Bookmark and history writes use
 * executeTransactionAsync, so these calls return before their changes are committed.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.MovieBookmarkDataModel
import com.syveria.android.sdk.api.model.MovieCategory
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.db.MovieCategoryDio
import com.syveria.android.sdk.api.model.db.MovieGenreDio
import com.syveria.android.sdk.api.model.db.VideoDio
import com.syveria.android.sdk.api.model.toMovieBookmark
import com.syveria.android.sdk.api.model.toMovieCategoryDio
import com.syveria.android.sdk.api.model.toMovieData
import com.syveria.android.sdk.api.model.toMovieGenre
import com.syveria.android.sdk.api.model.toVideoDio
import com.syveria.android.sdk.api.model.videoWatchProgress
import io.realm.Realm
import io.realm.Sort
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date

class MovieRepository {

    fun syncMovieGenres(
        onTaskFinished: (error: Throwable?) -> Unit
    ) {
        MovieManager().genres(object : Callback<List<Genre>?> {
            override fun onResponse(
                call: Call<List<Genre>?>,
                response: Response<List<Genre>?>
            ) {
                // A non-2xx reply is passed to the caller as an HttpException. Because
                // onTaskFinished returns Unit, this `return` both reports the error and stops the
                // method, leaving the stored genres as they were.
                if (!response.isSuccessful) return onTaskFinished(HttpException(response))
                response.body()?.let {
                    // The delete and insert run in one async transaction, so the old set is
                    // replaced as a whole and readers never see an empty table between the two
                    // steps. The caller hears once the write has committed or failed.
                    Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync({ realm ->
                        realm.delete(MovieGenreDio::class.java)
                        // The inner `it` shadows the outer list, so each fetched genre is
                        // converted into its stored form before the insert.
                        realm.insertOrUpdate(it.map { it.toMovieGenre() })
                    }, { onTaskFinished(null) }, { error -> onTaskFinished(error) }) }
                } ?: onTaskFinished(null)
            }

            override fun onFailure(call: Call<List<Genre>?>, t: Throwable) {
                // On a network failure the stack trace is printed, the error is handed to the
                // caller, and the stored genres are not changed.
                t.printStackTrace()
                onTaskFinished(t)
            }

        })
    }

    fun saveMovieGenres(genres: List<Genre>) {

    }

    /**
     * Returns every stored genre, or an empty list if no sync has written any.
     */
    fun movieGenres(): List<Genre> {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(MovieGenreDio::class.java)
        // The mapping runs before close because managed Realm objects can no longer be read once
        // their instance is closed.
        return query.findAll().map { it.toMovieGenre() }.also { realm.close() }
    }

    /**
     * Looks up the row by its id field and returns null when no row matches. The conversion also
     * happens before close.
     */
    fun findMovieGenre(id: Int): Genre? {
        val realm = Realm.getDefaultInstance()
        return realm.where(MovieGenreDio::class.java).equalTo("id", id)
            .findFirst()
            ?.toMovieGenre().also { realm.close() }
    }

    /**
     * Follows the same flow as syncMovieGenres, but for the category table.
     */
    fun syncMovieCategories(
        onTaskFinished: (error: Throwable?) -> Unit
    ) {
        MovieManager().categories(object : Callback<List<MovieCategory>?> {
            override fun onResponse(
                call: Call<List<MovieCategory>?>,
                response: Response<List<MovieCategory>?>
            ) {
                if (!response.isSuccessful) return onTaskFinished(HttpException(response))
                response.body()?.let {
                    // A null body leaves the stored categories untouched rather than clearing
                    // them. As with genres, the caller hears once the write has committed.
                    Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync({ realm ->
                        realm.delete(MovieCategoryDio::class.java)
                        realm.insertOrUpdate(it.map { it.toMovieCategoryDio() })
                    }, { onTaskFinished(null) }, { error -> onTaskFinished(error) }) }
                } ?: onTaskFinished(null)
            }

            override fun onFailure(call: Call<List<MovieCategory>?>, t: Throwable) {
                t.printStackTrace()
                onTaskFinished(t)
            }

        })
    }

    fun movieCategories(): List<MovieCategory> {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(MovieCategoryDio::class.java)
        // As with genres, the rows are converted before the instance is closed.
        return query.findAll().map { it.toMovieCategory() }.also { realm.close() }
    }

    fun findMovieCategory(id: Int): MovieCategory? {
        val realm = Realm.getDefaultInstance()
        return realm.where(MovieCategoryDio::class.java)
            .equalTo("id", id)
            .findFirst()
            ?.toMovieCategory().also { realm.close() }
    }

    /**
     * If toMovieBookmark returns null, nothing is written. Otherwise, an existing row with the
     * same primary key is overwritten.
     */
    fun bookmarkMovie(movie: MovieDataModel) {
        val movieBookmarkDataModel = movie.toMovieBookmark()
        movieBookmarkDataModel?.let {
            Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync { realm ->
                realm.insertOrUpdate(movieBookmarkDataModel)
            } }
        }
    }

    /**
     * Returns true when any bookmark row has this id. The instance is closed on both the found and
     * the not-found paths.
     */
    fun isMovieBookmarked(movieId: Int?): Boolean {
        val realm = Realm.getDefaultInstance()
        realm.where(MovieBookmarkDataModel::class.java)
            .equalTo("id", movieId)
            .findFirst()?.let {
                realm.close()
                return true
            }

        realm.close()
        return false
    }

    /**
     * With the default type of 1, only bookmarks stored with type 1 are returned, for example not
     * those stored with type 2.
     */
    fun bookmarks(type: Int = 1): List<MovieDataModel> {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(MovieBookmarkDataModel::class.java)
            .equalTo("type", type)

        return query.findAll().map { it.toMovieData() }.also { realm.close() }
    }

    /**
     * Deletes the bookmark whose id equals movie.id. If there is no such row, the transaction does
     * nothing.
     */
    fun removeBookmarkMovie(movie: MovieDataModel) {
        Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync { realm ->
            realm.where(MovieBookmarkDataModel::class.java)
                .equalTo("id", movie.id)
                .findFirst()
                ?.let {
                    it.deleteFromRealm()
                }
        } }
    }

    /**
     * Removes every bookmark, whatever its type.
     */
    fun deleteBookmarks() {
        Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync { realm ->
            realm.where(MovieBookmarkDataModel::class.java)
                .findAll()
                ?.let {
                    it.deleteAllFromRealm()
                }
        } }
    }

    fun updateWatchedVideo(video: Video, movieUuid: String) {
        // For example, a progress of 96 deletes the history row, while exactly 95 is not greater
        // than 95L, so the row is stored.
        val watchedPercentage = video.videoWatchProgress()
        // Videos watched nearly to the end are removed from the watch history
        if (watchedPercentage > 95L) {
            Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync { realm ->
                realm.where(VideoDio::class.java)
                    .equalTo("id", video.id)
                    .findFirst()
                    ?.let {
                        it.deleteFromRealm()
                    }
            } }
            return
        }

        // The stored row carries movieUuid alongside the video's own fields.
        val videoDio = video.toVideoDio(movieUuid)
        Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync { realm ->
            videoDio.updatedAt = Date()
            realm.insertOrUpdate(videoDio)
        } }
    }

    /**
     * Returns the saved watch state for videoId, or null if the video has no history row.
     */
    fun videoWatched(videoId: Int?): Video? {
        val realm = Realm.getDefaultInstance()
        return realm.where(VideoDio::class.java).equalTo("id", videoId)
            .findFirst()
            ?.toVideo().also { realm.close() }
    }

    /**
     * Filters by type, which defaults to 1, and returns the rows with the most recently updated
     * first.
     */
    fun recentWatchedVideos(type: Int = 1, webSeriesId: Int? = null): List<Video> {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(VideoDio::class.java).equalTo("type", type)

        // With webSeriesId set, only that series' videos are listed.
        webSeriesId?.let {
            query.equalTo("webSeriesId", it)
        }

        return query.sort("updatedAt", Sort.DESCENDING).findAll().map { it.toVideo() }.also { realm.close() }
    }

    /**
     * Clears the whole watch history, across all types and series.
     */
    fun deleteWatchedHistory() {
        Realm.getDefaultInstance().use { instance -> instance.executeTransactionAsync { realm ->
            realm.where(VideoDio::class.java)
                .findAll()
                ?.let {
                    it.deleteAllFromRealm()
                }
        } }
    }
}

/*
 * Converts JSON objects to and from Playlist instances for Moshi, field by field, with a
 * hand-written reader loop and writer sequence. At construction it asks Moshi for one child
 * adapter per value type, and the reader and writer both go through these. fromJson collects each
 * known key into a nullable local, skips unknown keys, then builds the Playlist only once the
 * whole object has been read. A key with a JSON null value, or a key that never appears, throws,
 * so every one of the eleven properties is required. toJson writes the same eleven keys in a fixed
 * order.
 */
package com.syveria.banners.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** ADAPTER USED BY MOSHI TO ADAPT JSON OBJECT TO PLAYLIST CLASS **/

class PlaylistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Playlist>() {
    /**
     * selectName returns the position of a matched name in this list, so the order here must match
     * the 0–10 branches in fromJson; inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaid", 
        "description", "pubdate", "tags", "image", "title", 
        "variations", "sources", "tracks", "link", "duration")

    /**
     * One String adapter is shared by mediaid, description, tags, image, title and link; the
     * trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, 
        emptySet(), "mediaid")

    /**
     * Shared by pubdate and duration; it reads into a nullable Int, so a JSON null comes back as
     * null and trips unexpectedNull in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, 
        emptySet(), "pubdate")
    
    private val variationsAdapter: JsonAdapter<Variations> = moshi.adapter<Variations>(Variations::class.java, 
        emptySet(), "variations")

    /**
     * A plain class literal would lose the element type, so a parameterized List<Sources> type is
     * built to make Moshi decode each element with the Sources adapter.
     */
    private val listOfSourcesAdapter: JsonAdapter<List<Sources>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Sources::class.java),
        emptySet(), "sources")

    private val listOfTracksAdapter: JsonAdapter<List<Tracks>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Tracks::class.java),
        emptySet(), "tracks")

    /** CONVERT TO STRING **/
    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(Playlist)"; the 30 is only the builder's starting
        // capacity.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Playlist").append(')')
        }
    }

    /** CONVERT FROM JSON OBJECT **/
    override fun fromJson(reader: JsonReader): Playlist {
        // Every local starts null so that, after the loop, null can only mean the key never
        // appeared; a present but null value has already thrown inside the loop.
        var mediaid: String? = null
        var description: String? = null
        var pubdate: Int? = null
        var tags: String? = null
        var image: String? = null
        var title: String? = null
        var variations: Variations? = null
        var sources: List<Sources>? = null
        var tracks: List<Tracks>? = null
        var link: String? = null
        var duration: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull at once rather than being stored, so null
                    // values never reach the missing-key checks below.
                    mediaid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaid", 
                        "mediaid", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", 
                        "description", reader)
                }
                2 -> {
                    pubdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubdate", 
                        "pubdate", reader)
                }
                3 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", 
                        "tags", reader)
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", 
                        "image", reader)
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", 
                        "title", reader)
                }
                6 -> {
                    variations = variationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variations", 
                        "variations", reader)
                }
                7 -> {
                    sources = listOfSourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", 
                        "sources", reader)
                }
                8 -> {
                    tracks = listOfTracksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks", 
                        "tracks", reader)
                }
                9 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", 
                    "link", reader)
                10 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", 
                         "duration", reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // whole value (including nested objects or arrays) must be skipped to keep the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are checked in constructor argument order, so the first absent one is
        // reported; for example, input that has every key except tags and link throws
        // missingProperty for tags.
        return Playlist.CREATOR.run {
            Playlist(
                mediaid = mediaid ?: throw Util.missingProperty("mediaid", "mediaid", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                pubdate = pubdate ?: throw Util.missingProperty("pubdate", "pubdate", reader),
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                variations = variations ?: throw Util.missingProperty("variations", "variations", reader),
                sources = sources ?: throw Util.missingProperty("sources", "sources", reader),
                tracks = tracks ?: throw Util.missingProperty("tracks", "tracks", reader),
                link = link ?: throw Util.missingProperty("link", "link", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
            )
        }
    }

    /** CONVERT TO JSON OBJECT **/
    override fun toJson(writer: JsonWriter, value: Playlist?) {
        // Only non-null Playlists can be written; callers with nullable values must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written here must stay identical to the options list, or output written
        // here would fail to read back.
        writer.beginObject()
        writer.name("mediaid")
        stringAdapter.toJson(writer, value.mediaid)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("pubdate")
        intAdapter.toJson(writer, value.pubdate)
        writer.name("tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("variations")
        variationsAdapter.toJson(writer, value.variations)
        writer.name("sources")
        listOfSourcesAdapter.toJson(writer, value.sources)
        writer.name("tracks")
        listOfTracksAdapter.toJson(writer, value.tracks)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}

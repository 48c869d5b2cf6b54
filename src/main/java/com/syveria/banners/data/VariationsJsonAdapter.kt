/*
 * Converts JSON objects to and from Variations for Moshi, using one nullable String adapter for
 * its only key, meta. fromJson reads the object key by key, keeps the meta value, and skips any
 * other key with its value. Unlike the Playlist adapter, it never throws on a null or missing
 * meta. Both cases simply produce a Variations whose meta is null, so even an empty object {} is
 * accepted. toJson rejects only a null Variations itself.
 */
package com.syveria.banners.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ADAPTER USED BY MOSHI TO ADAPT JSON OBJECT TO VARIATIONS CLASS **/

class VariationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Variations>() {

    /**
     * Index 0 in the fromJson branches refers to "meta".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta")
    /**
     * Typed as String? so a JSON null for meta decodes to null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "meta")

    /** CONVERT TO STRING **/
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("Variations").append(')')
        }
    }

    /** CONVERT FROM JSON OBJECT **/
    override fun fromJson(reader: JsonReader): Variations {
        var meta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so "meta": null and a missing meta key both yield meta =
                // null; a repeated meta key keeps the last value.
                0 -> meta = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so both the name and
                    // its value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        return Variations(meta = meta)
    }

    /** CONVERT TO JSON OBJECT **/
    override fun toJson(writer: JsonWriter, value: Variations?) {
        // Only a non-null Variations can be written; wrap the adapter with nullSafe() to write
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("meta")
        // The nullable adapter lets a null meta be written without throwing.
        nullableStringAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}

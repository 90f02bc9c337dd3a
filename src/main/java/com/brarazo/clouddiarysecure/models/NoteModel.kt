/*
 * Holds one diary note and its metadata. The note text is HTML, and the media it embeds is found
 * by splitting that text on fixed tag prefixes. getAllMediaPathForGallery runs MediaPathCollector
 * over the four extractors to build one list, and deleteAllExtraMedia compares two such lists to
 * remove files that one note no longer uses. saveToFile hands a JSON write task and its callback
 * to LocalFiles.run. Equality is checked by reflection over the declared fields, and hashCode
 * combines the constructor properties.
 */
package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import com.giphy.sdk.ui.NoteJsonWriter
import com.giphy.sdk.ui.AppHelpers
import com.giphy.sdk.ui.LocalFiles
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Serializable
import java.lang.reflect.Field
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

@Keep
data class NoteModel(
    var title: String = "",
    var date: Long = 0L,
    var note: String = "",
    val fileName: String,
    val localStorage: ArrayList<String>? = null,
    var backgroundColor: Int? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var locationString: String?,
    var moodEmoji: String?,
    var mood: String?,
    var isFav: Boolean,
    var isSoftDeleted: Boolean,
    var isArchived: Boolean
) : Serializable {
    /**
     * Writes this note as UTF-8 JSON to localDataDir/fileName. The task returns that File only if
     * AppHelpers.succeeds reports success for a NoteJsonWriter over the stream; otherwise it
     * returns null. LocalFiles.run receives the task together with onSaved. Opening the
     * FileOutputStream replaces any earlier content of the file before the JSON is written.
     */
    fun saveToFile(gson: Gson, localDataDir: File, onSaved: ((File?) -> Unit)) {
        class FileWriteTask : () -> File? {
            override fun invoke(): File? {
                val writeTo = File(localDataDir, fileName)
                OutputStreamWriter(
                    FileOutputStream(writeTo),
                    Charsets.UTF_8,
                ).buffered().use {
                    // Returning from inside use still closes the buffered writer, so the data is
                    // flushed before the file is handed back.
                    if (AppHelpers.succeeds(NoteJsonWriter(it, this@NoteModel, gson))) return writeTo
                }
                return null
            }

        }
        LocalFiles.run(FileWriteTask(), onSaved)

    }

    override fun toString(): String {
        return "NoteModel(" +
            "title=$title, " +
            "date=$date, " +
            "note=$note, " +
            "fileName=$fileName, " +
            "localStorage=$localStorage, " +
            "backgroundColor=$backgroundColor, " +
            "lat=$lat, " +
            "lng=$lng, " +
            "locationString=$locationString, " +
            "moodEmoji=$moodEmoji, " +
            "mood=$mood, " +
            "isFav=$isFav, " +
            "isSoftDeleted=$isSoftDeleted, " +
            "isArchived=$isArchived" +
            ")"
    }

    /**
     * Collects entries in the order audio, video, YouTube, image, each in its own try. Each
     * extractor builds its whole list before addAll, so an exception such as a substring on a tag
     * with no closing quote drops only that media kind. The other kinds are still collected. The
     * result is a read-only copy of the list.
     */
    fun getAllMediaPathForGallery() = ArrayList<Pair<String, Int>>().let { paths ->
        try {
            MediaPathCollector(
                index = 0,
                noteModel = this,
                paths = paths
            ).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MediaPathCollector(
                index = 1,
                noteModel = this,
                paths = paths
            ).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MediaPathCollector(
                index = 2,
                noteModel = this,
                paths = paths
            ).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MediaPathCollector(
                index = 3,
                noteModel = this,
                paths = paths
            ).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        paths.toList()
    }

    /**
     * Deletes the files this note references that the other note does not. The comparison is by
     * (path, type) pair, so a path kept under the same type survives. For example, if this note
     * has a.jpg and b.jpg and the other has only a.jpg, only b.jpg is deleted. A null other note
     * means every path is deleted. YouTube thumbnail URLs are not existing files, so they are
     * skipped.
     */
    fun deleteAllExtraMedia(noteModel: NoteModel?) {
        val pathsOfNoteModel = noteModel?.getAllMediaPathForGallery()
        val extraPaths = getAllMediaPathForGallery().toMutableList()
        pathsOfNoteModel?.let { extraPaths.removeAll(it) }
        for (extraPath in extraPaths) {
            val file = File(extraPath.first)
            if (file.exists() && file.canWrite()) {
                file.delete()
            }
        }
    }

    /**
     * Compares every field declared on NoteModel with the same field of the other instance, using
     * Kotlin's null-aware equality. The first difference returns false. Any value that is not a
     * NoteModel, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is NoteModel) {
            val modelClass = NoteModel::class.java
            val declaredFields: Array<Field> = modelClass.declaredFields
            for (field in declaredFields) {
                val value = field.get(this)
                val valueInOther = other.javaClass.getDeclaredField(field.name).get(other)
                if (value != valueInOther) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Interprets date as epoch milliseconds in the default time zone. It matches year, month and
     * day against the LocalDate. Calendar.MONTH is zero-based, so a LocalDate in March (monthValue
     * 3) matches Calendar.MONTH 2.
     */
    fun compareToLocalTime(calendarDate: LocalDate): Boolean {
        val calendar = Calendar.getInstance()
        val dateFromStamp = Date(date)
        calendar.time = dateFromStamp
        return calendar.get(Calendar.YEAR) == calendarDate.year &&
            calendar.get(Calendar.MONTH) == calendarDate.monthValue - 1 &&
            calendar.get(Calendar.DAY_OF_MONTH) == calendarDate.dayOfMonth
    }

    /** Soft-deleted and archived notes stay out of the main list. */
    fun shouldExcludeFromMainList() = isSoftDeleted || isArchived

    /**
     * Splitting on the tag prefix leaves each piece after a tag starting with the quoted path. For
     * example, the text x<img src="/a/b.jpg" alt> gives the piece "/a/b.jpg" alt>, which yields
     * /a/b.jpg. The closing-quote search starts at index 2, so an empty src value is not closed at
     * its own quote. A missing closing quote makes indexOf return -1, and substring then throws.
     */
    internal fun getAllImagesPath(): List<Pair<String, Int>> {
        val images = ArrayList<Pair<String, Int>>()
        val noteText = note
        if (noteText.contains("<img src=")) {
            val imageContents = noteText.split("<img src=")
            for (imageContent in imageContents) {
                if (imageContent.startsWith("\"")) {
                    val imagePath =
                        imageContent.substring(1, imageContent.indexOf("\"", startIndex = 2))
                    images.add(Pair(imagePath, EditorWrapper.MEDIA_IMAGE))
                }
            }
        }
        return images
    }

    /**
     * Only tags written with exactly this height and style before src are found. Any other
     * attribute order is ignored.
     */
    internal fun getAllVideoPaths(): List<Pair<String, Int>> {
        val videos = ArrayList<Pair<String, Int>>()
        val noteText = note
        if (noteText.contains("<video height=\"245\" style=\"width:100%\" src=")) {
            val videoContents = noteText.split("<video height=\"245\" style=\"width:100%\" src=")
            for (videoContent in videoContents) {
                if (videoContent.startsWith("\"")) {
                    val videoPath =
                        videoContent.substring(1, videoContent.indexOf("\"", startIndex = 2))
                    videos.add(Pair(videoPath, EditorWrapper.MEDIA_VIDEO))
                }
            }
        }
        return videos
    }

    /**
     * Each piece after the embed prefix that starts with "/" holds an id that runs up to the next
     * quote. If a query follows, as in /abc?rel=0", the id is cut at the "?" to give abc, and it
     * is then turned into its mqdefault thumbnail URL.
     */
    internal fun getAllYoutubePaths(): List<Pair<String, Int>> {
        val youtubeVideos = ArrayList<Pair<String, Int>>()
        val noteText = note
        if (noteText.contains("https://www.youtube.com/embed")) {
            val videoContents = noteText.split("https://www.youtube.com/embed")
            for (videoContent in videoContents) {
                if (videoContent.startsWith("/")) {
                    var videoId = videoContent.substring(1, videoContent.indexOf("\"", startIndex = 0))
                    if (videoId.contains("?")) videoId =
                        videoContent.substring(1, videoContent.indexOf("?", startIndex = 0))
                    videoId = "https://img.youtube.com/vi/${videoId}/mqdefault.jpg"
                    // thumbnails are listed as video entries
                    youtubeVideos.add(Pair(videoId, EditorWrapper.MEDIA_VIDEO))
                }
            }
        }
        return youtubeVideos
    }

    /**
     * Works like the image extractor, using the audio tag prefix and the audio media type.
     */
    internal fun getAllAudioPath(): List<Pair<String, Int>> {
        val audioPaths = ArrayList<Pair<String, Int>>()
        val noteText = note
        if (noteText.contains("<audio src=")) {
            val audioContents = noteText.split("<audio src=")
            for (audioContent in audioContents) {
                if (audioContent.startsWith("\"")) {
                val audioPath = audioContent.substring(1, audioContent.indexOf("\"", startIndex = 2))
                    audioPaths.add(Pair(audioPath, EditorWrapper.MEDIA_AUDIO))
                }
            }
        }
        return audioPaths
    }

    /**
     * Uses the same properties as the constructor, with a multiplier of 31. Null nullable
     * properties add 0, and backgroundColor adds its own Int value.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + (localStorage?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor ?: 0)
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + (locationString?.hashCode() ?: 0)
        result = 31 * result + (mood?.hashCode() ?: 0)
        result = 31 * result + (moodEmoji?.hashCode() ?: 0)
        result = 31 * result + isFav.hashCode()
        result = 31 * result + isSoftDeleted.hashCode()
        result = 31 * result + isArchived.hashCode()
        return result
    }
}

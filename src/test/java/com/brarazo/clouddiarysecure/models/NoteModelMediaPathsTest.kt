/*
 * Checks how a note's HTML body becomes the gallery's media list: every audio, video, YouTube
 * embed and image is found and returned grouped by kind, each with a numeric code.
 */
package com.brarazo.clouddiarysecure.models

import org.junit.Assert.assertEquals
import org.junit.Test

class NoteModelMediaPathsTest {

    @Test
    fun galleryPathsComeAsAudioVideoYoutubeImageWithTheirCodes() {
        val body = "<p>day</p><img src=\"/notes/a.png\"><br>" +
            "<iframe src=\"https://www.youtube.com/embed/xyz123?rel=0\"></iframe>" +
            "<video height=\"245\" style=\"width:100%\" src=\"/notes/v.mp4\"></video>" +
            "<audio src=\"/notes/s.m4a\"></audio>"
        val note = NoteModel(
            note = body, fileName = "n.note", locationString = null, moodEmoji = null, mood = null,
            isFav = false, isSoftDeleted = false, isArchived = false
        )

        // The order is audio, video, YouTube, image, the reverse of the body. The embed's ID
        // xyz123 becomes a thumbnail URL that carries the video code 502.
        assertEquals(
            listOf(
                "/notes/s.m4a" to 503,
                "/notes/v.mp4" to 502,
                "https://img.youtube.com/vi/xyz123/mqdefault.jpg" to 502,
                "/notes/a.png" to 501
            ),
            note.getAllMediaPathForGallery()
        )
    }
}

/*
 * Appends one kind of this note's media entries to the shared list, picked by index: 0 audio, 1
 * video, 2 YouTube thumbnails, 3 images; any other index adds nothing.
 */
package com.brarazo.clouddiarysecure.models

class MediaPathCollector(
    private val index: Int,
    private val noteModel: NoteModel,
    private val paths: java.util.ArrayList<Pair<String, Int>>
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> paths.addAll(noteModel.getAllAudioPath())
            1 -> paths.addAll(noteModel.getAllVideoPaths())
            2 -> paths.addAll(noteModel.getAllYoutubePaths())
            3 -> paths.addAll(noteModel.getAllImagesPath())
        }
    }
}

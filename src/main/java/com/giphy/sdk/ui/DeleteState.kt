package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel

/**
 * The recycle bin choice and the note that a "delete forever" answer applies to.
 */
class DeleteState(val owner: OptionItemCallback, val note: NoteModel)

/*
 * Contract to create a holder from a view and fill it from a CalendarDayModel.
 */
package com.giphy.sdk.ui

import android.view.View

interface ViewHolderFactory<T : BaseViewHolder> {

    fun createViewHolder(view: View): T

    fun bindViewHolder(holder: T, data: CalendarDayModel)
}

package com.brarazo.clouddiarysecure.mediapicker.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brarazo.clouddiarysecure.R
import com.giphy.sdk.ui.ClickDispatcher
import java.io.Serializable

/**
 * Base of the picker's file lists: reads the folder and the picker config from the arguments and
 * wires the cancel and done buttons, whose bar shows only for lists with selection.
 */
abstract class BaseFragment : Fragment() {
    var config: Serializable? = null
    var folderId: String = ""
    val selectedUris = ArrayList<Uri>()

    abstract fun getMenuResId(): Int

    abstract fun isSelectable(): Boolean

    abstract fun readArguments(bundle: Bundle?, savedInstanceState: Bundle?)

    abstract fun shareSelectedFiles()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments, savedInstanceState)
        config = arguments?.getSerializable(ActivityLibMain.EXTRA_DATA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.tb_media_picker_fragment_files, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.file_fragment_bottom_ll)!!.visibility =
            if (isSelectable()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.file_fragment_btn_cancel)!!.setOnClickListener(ClickDispatcher(0, this))
        view.findViewById<View>(R.id.file_fragment_btn_done)!!.setOnClickListener(ClickDispatcher(1, this))
    }
}

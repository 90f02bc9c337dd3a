/*
 * Reads through requireView(), so it throws IllegalStateException whenever the fragment has no
 * view.
 */
package kotlinx.android.synthetic.main.fragment_recycle_bin

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R

val Fragment.recycleBin_recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recycleBin_recyclerView)

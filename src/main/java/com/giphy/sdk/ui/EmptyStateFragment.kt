package com.giphy.sdk.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.widgets.SquareLottieAnimationView

/**
 * A simple[Fragment] subclass.
 *
 */
class EmptyStateFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_empty_here

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same id is looked up as two types, so that view must be a SquareLottieAnimationView.
        requireView().findViewById<SquareLottieAnimationView>(R.id.login_carousel_lottieView).setPadding(
            16.dp.toInt(), 16.dp.toInt(),
            16.dp.toInt(), 16.dp.toInt()
        )
        // Defaults apply only when a key is absent. With no arguments at all, the animation and
        // texts receive null.
        requireView().findViewById<LottieAnimationView>(R.id.login_carousel_lottieView)
            .setAnimation(arguments?.getString("anim", "anim/11323-sad-search.json"))
        requireView().findViewById<TextView>(R.id.login_carousel_title).text =
            arguments?.getInt("title", R.string.it_is_so_empty)?.let {
                requireContext().getString(
                    it
                )
            }
        requireView().findViewById<TextView>(R.id.login_carousel_description).text =
            arguments?.getInt("desc", R.string.it_is_So_empty_desc)?.let {
                requireContext().getString(
                    it
                )
            }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param title String resource of the title.
         * @param desc String resource of the description.
         * @param anim Asset path of the animation.
         * @return A new instance of fragment EmptyStateFragment.
         */
        fun newInstance(
            title: Int = R.string.it_is_so_empty,
            desc: Int = R.string.it_is_So_empty_desc,
            anim: String = "anim/11323-sad-search.json"
        ) =
            EmptyStateFragment().apply {
                // These keys must match the ones onViewCreated reads: title, desc and anim.
                arguments = Bundle().apply {
                    putInt("title", title)
                    putInt("desc", desc)
                    putString("anim", anim)
                }
            }
    }
}

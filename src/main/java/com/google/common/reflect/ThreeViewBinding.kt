package com.google.common.reflect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/**
 * Several small bindings in one class: a root a and three views b, c and d, which kind names.
 * The adapters build the player row (kind 7: b image, c name, d type) and the fall-of-wicket row
 * (kind 8: b player, c over, d score). v() inflates a commentary innings page and w() a tour page
 * (b the root, c the loader image, d the list); x() inflates an over row (b the root, c its balls,
 * d its heading).
 */
class ThreeViewBinding(
    val a: View,
    val b: View,
    val c: View,
    val d: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = a

    companion object {
        /**
         * For v() and w() the root is both a and b; kind 0 marks the commentary page, 1 the tour
         * page.
         */
        private fun page(view: View, kind: Int): ThreeViewBinding {
            // Fails at once when the layout lacks a view, naming its resource.
            fun find(id: Int): View = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ThreeViewBinding(view, view, find(R.id.loader_image), find(R.id.recycler_view), kind)
        }

        @JvmStatic
        fun v(inflater: LayoutInflater, container: ViewGroup?): ThreeViewBinding =
            page(inflater.inflate(R.layout.fragment_commentary_innings, container, false), 0)

        @JvmStatic
        fun w(inflater: LayoutInflater, container: ViewGroup?): ThreeViewBinding =
            page(inflater.inflate(R.layout.fragment_tour, container, false), 1)

        @JvmStatic
        fun x(inflater: LayoutInflater, parent: ViewGroup?): ThreeViewBinding {
            val view = inflater.inflate(R.layout.item_over, parent, false)
            fun find(id: Int): View = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root is both a and b, so b is the row itself; kind 2 marks an over row.
            return ThreeViewBinding(view, view, find(R.id.balls_list), find(R.id.over_text), 2)
        }
    }
}

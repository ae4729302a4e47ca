/*
 * Handles only query submission. A non-empty query hides the empty view and starts a search. An
 * empty query shows the empty view, and a null query changes nothing. In every case the keyboard
 * is then hidden and focus is cleared.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val activity: SearchActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            if (it.isNotEmpty()) {
                activity.viewModel._showEmptyView.value = false
                activity.viewModel.searchCatalogue(query)
            } else {
                activity.viewModel._showEmptyView.value = true
            }
        }
        activity.currentFocus?.let { view ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
        // Returning false leaves the SearchView's own default submit handling in place as well.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing alone never triggers a search; only submission does.
        return false
    }
}

/*
 * A full-screen dialog files one antique, passed in its arguments under MY_ANTIQUE_KEY, into a
 * collection. onViewCreated reads the antique, sets up a two-column grid fed by the view model's
 * collection LiveData, then starts collecting the flow. Tapping a collection tile appends the
 * antique, saves it through the repository and closes the dialog. Tapping the add tile asks for a
 * name and inserts an empty collection, which then reaches the grid through the same flow.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.add

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSetOrAdd
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CollectionAdapter
import unnamed.FragmentAddCollectionBinding
import unnamed.showInputDialog

class AddCollectionFragment : DialogFragment() {

    companion object {
        const val MY_ANTIQUE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.collection.add.MY_ANTIQUE_KEY"
    }

    private val viewModel: CollectionViewModel by viewModel()

    private val binding by lazy {
        FragmentAddCollectionBinding.inflate(layoutInflater)
    }

    private var selectedAntique: Antique? = null

    /**
     * Built lazily on first use in onViewCreated; the click callback branches on whether the
     * tapped entry is a collection or the create tile.
     */
    private val collectionAdapter by lazy {
        CollectionAdapter {
            when(it) {
                is ItemSetOrAdd.Set -> {
                    // With no antique in the arguments, tapping a collection does nothing and the
                    // dialog stays open.
                    selectedAntique?.let { antique ->
                        val collection = it.item
                        // Builds a new list of the existing antiques plus the selected one and
                        // assigns it to the tapped item itself; an antique already in the
                        // collection is added a second time.
                        collection.antiques = buildList {
                            addAll(collection.antiques)
                            add(antique)
                        }
                        // The change is stored by collection id, so the new list reaches the grid
                        // through the repository flow.
                        viewModel.repository.updateAntiques(collection.id, collection.antiques)
                        dismiss()
                    }
                }

                is ItemSetOrAdd.Add -> {
                    context?.showInputDialog(
                        R.string.create_a_new_collection,
                        R.string.please_enter_your_collection_name,
                        "",
                    ) {
                        // The new collection starts empty and the selected antique is not put into
                        // it; the dialog stays open, so the user can then tap the new tile.
                        viewModel.repository.insertCollection(
                            NewCollection(
                                name = it,
                                antiques = emptyList()
                            )
                        )
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; matching the parent on both axes makes the dialog
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and above use the typed getParcelable, older versions use the untyped deprecated
        // one; both yield null when there are no arguments or no value under the key.
        selectedAntique = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(MY_ANTIQUE_KEY, Antique::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(MY_ANTIQUE_KEY)
        }
        binding.clSummary.setNavigationOnClickListener { dismiss() }
        binding.rvCollection.layoutManager = GridLayoutManager(context, 2)
        binding.rvCollection.adapter = collectionAdapter
        // Observed with the fragment itself as lifecycle owner, not its view lifecycle.
        viewModel.getCollectionLiveData().observe(this) {
            collectionAdapter.submitList(it)
        }
        viewModel.getCollection()
    }

}

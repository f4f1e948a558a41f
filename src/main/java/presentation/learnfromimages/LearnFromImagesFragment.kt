/*
 * Shows one learn-from-image question: its title, the first body image and a two-column grid of
 * selectable hints. The question id comes from the arguments, and onResume asks the viewModel to
 * load that question. The view collects singleUiState while it is at least STARTED and ignores
 * states for other questions. On the first state with hints, the adapter is filled and a
 * SelectionTracker is built, and its observer reports each selection or deselection to the
 * viewModel.
 */
package presentation.learnfromimages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import ui.binding.LearnFromImagesBinding
import kotlinx.coroutines.launch
import app.practice.result.BaseFragment
import app.resources.DrawableIds
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Type
import app.selection.EmptyItemSelectionPredicate
import app.selection.HintAdapter
import app.selection.HintItemKeyProvider
import app.selection.HintItemLookup

class LearnFromImagesFragment : BaseFragment() {
    /**
     * Non-null only while the hint grid is set up for the current view; a null value is what
     * triggers the one-time setup in the collector.
     */
    var hintTracker: SelectionTracker<String>? = null

    companion object {
        fun newInstance(id: String) : LearnFromImagesFragment{
            return LearnFromImagesFragment().apply {
                arguments = Bundle().apply { putString("question_id", id) }
            }
        }
    }

    private var binding: LearnFromImagesBinding? = null
    private val binding_ get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LearnFromImagesBinding.inflate(inflater, container, false)
        binding_.root.setOnClickListener {  }
        return binding_ .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the binding because the tracker was built on the destroyed
        // RecyclerView.
        hintTracker = null
        binding=null
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the question is requested again each time the fragment returns
        // to the foreground.
        arguments?.getString("question_id")?.let {
            viewModel.getCurrentQuestion(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager =
            GridLayoutManager(requireContext(), 2)

        val adapter = HintAdapter(Type.LEARN_WORD_FROM_IMAGE)

        binding_.recyclerView.adapter = adapter
        binding_.recyclerView.layoutManager = layoutManager

        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect {
                    // Example: with question_id "q1", a state carrying question "q2" or no
                    // question at all is skipped, and the views keep their content.
                    if (it.question?.id != arguments?.getString(
                            "question_id"
                        ))
                        return@collect

                    binding_.textView.text = it.question?.title

                    // context is null once the fragment is detached, and then the image load is
                    // skipped.
                    context?.let { ctx ->
                        val requestOptions = RequestOptions()
                            .placeholder(DrawableIds.image_placeholder)

                        // Only the first body element's image is shown; an empty or missing body
                        // leaves the ImageView unchanged.
                        if (it.question?.body?.isNotEmpty() == true) {
                            Glide.with(ctx)
                                .load(it.question?.body?.get(0)?.imageUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(requestOptions)
                                .into(binding_.imageView)
                        }
                    }

                    // A state without hints stops here, so the tracker is not built until hints
                    // arrive.
                    val hints = it.question?.hints ?: return@collect

                    // hintTracker is cleared in onDestroyView, so this setup runs once per view.
                    // Later states do not resubmit hints.
                    if (hintTracker == null) {
                        adapter.submitList(hints)

                        // String storage matches the String keys that the key provider must supply
                        // for this tracker type. The id string names this tracker's saved
                        // selection.
                        hintTracker = SelectionTracker.Builder<String>(
                            "selectionSingHint",
                            binding_.recyclerView,
                            HintItemKeyProvider(adapter),
                            HintItemLookup(binding_.recyclerView),
                            StorageStrategy.createStringStorage()
                        ).withSelectionPredicate(EmptyItemSelectionPredicate).build()

                        hintTracker?.addObserver(object :
                            SelectionTracker.SelectionObserver<String>() {
                            override fun onItemStateChanged(key: String, selected: Boolean) {
                                super.onItemStateChanged(key, selected)

                                // Looks up the key by hint id in the adapter's list. The item is
                                // null if nothing matches, and that null is still passed to the
                                // viewModel.
                                val item: Hint? = adapter.itemList.find { hint ->
                                    hint?.id == key
                                }

                                if (selected) {
                                    viewModel.updateHintSelection(item)

                                    item?.let {
                                        startSpeakFromHint(it)
                                    }
                                } else {
                                    viewModel.removeHintSelection(item)
                                }
                            }

                        })

                        adapter.setTracker(hintTracker)
                    }
                }
            }
        }
    }

}

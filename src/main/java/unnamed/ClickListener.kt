/*
 * One listener class carries either an onboarding activity with its binding, or a collection
 * adapter with a row holder. Both pairs are held as Any and cast back in onClick according to
 * kind. The secondary constructors fix which pair goes with which kind.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.OnBoardingActivity

/**
 * Click handler shared by two screens, told apart by [kind]: 5 is the onboarding continue button
 * (next page, or leave after the last one); 0 and 1 are CollectionAdapter's collection card and
 * add tile, which hand the row's item to the adapter's onItemClick.
 */
class ClickListener private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    constructor(kind: Int, activity: OnBoardingActivity, binding: ActivityOnboardingBinding) :
        this(kind, activity as Any, binding as Any)

    constructor(kind: Int, adapter: CollectionAdapter, holder: RecyclerView.ViewHolder) :
        this(kind, adapter as Any, holder as Any)

    override fun onClick(view: View?) {
        if (kind == 5) {
            OnBoardingActivity.onNextClicked(first as OnBoardingActivity, second as ActivityOnboardingBinding)
            return
        }
        val adapter = first as CollectionAdapter
        // The position is read at click time rather than bind time, so a row that moved after
        // binding still hands over the item now at its place.
        val position = (second as RecyclerView.ViewHolder).bindingAdapterPosition
        // A holder being removed has no position; its click is dropped.
        if (position != RecyclerView.NO_POSITION) {
            adapter.onItemClick.invoke(adapter.currentList[position])
        }
    }
}

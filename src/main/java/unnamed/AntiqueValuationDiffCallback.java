/*
 * Tells DiffUtil how to compare AntiqueValuation list items through one shared INSTANCE: two items
 * are the same item when their ids are equal, and their contents match when the objects are equal
 * by equals.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation;

public final class AntiqueValuationDiffCallback extends DiffUtil.ItemCallback {
    public static final AntiqueValuationDiffCallback INSTANCE = new AntiqueValuationDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(((AntiqueValuation) oldItem).getId(), ((AntiqueValuation) newItem).getId());
    }

    private AntiqueValuationDiffCallback() {
    }
}

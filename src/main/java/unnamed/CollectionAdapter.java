/*
 * Shows a list of ItemSetOrAdd entries in a RecyclerView, with DiffUtil deciding which rows
 * changed when a new list is submitted. getItemViewType asks each entry for its view type.
 * onCreateViewHolder inflates the collection layout for VIEW_TYPE_SET and the add layout for any
 * other type, and attaches a ClickListener to the row root once per holder. onBindViewHolder then
 * fills only collection holders, writing the set's name, a singular or plural count and up to four
 * thumbnails.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique;
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueKt;
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSetOrAdd;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionAdapter extends ListAdapter<ItemSetOrAdd, RecyclerView.ViewHolder> {
    public final Function1<ItemSetOrAdd, Unit> onItemClick;

    /**
     * Stateless comparator shared through INSTANCE; the private constructor keeps it a single
     * object.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<ItemSetOrAdd> {
        public static final DiffCallback INSTANCE = new DiffCallback();

        private DiffCallback() {
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(ItemSetOrAdd oldItem, ItemSetOrAdd newItem) {
            // Contents are compared with full equality, so any change in an entry's equals result
            // causes that row to be rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(ItemSetOrAdd oldItem, ItemSetOrAdd newItem) {
            // Sets are matched by id, everything else by equality
            if (oldItem instanceof ItemSetOrAdd.Set && newItem instanceof ItemSetOrAdd.Set) {
                // Using the id as identity lets a renamed set, or one with new antiques, count as
                // the same row. DiffUtil then checks areContentsTheSame and issues a change
                // instead of a remove plus insert. For example, old Set with id 7 and new Set with
                // id 7 match here even if their names differ.
                return Intrinsics.areEqual(((ItemSetOrAdd.Set) oldItem).getItem().getId(), ((ItemSetOrAdd.Set) newItem).getItem().getId());
            }
            // A Set against a non-Set, or two non-Set entries, are judged by equals alone.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    @SuppressWarnings("unchecked")
    public CollectionAdapter(Function1<? super ItemSetOrAdd, Unit> onItemClick) {
        super(DiffCallback.INSTANCE);
        // The unchecked cast narrows the wildcard type so the field is declared as taking exactly
        // ItemSetOrAdd; the stored object is the same instance.
        this.onItemClick = (Function1<ItemSetOrAdd, Unit>) onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String countText;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Add rows carry no data to bind, so only collection holders are filled and any other
        // holder is left as it was created.
        if (holder instanceof CollectionViewHolder) {
            ItemSetOrAdd itemSetOrAdd = getItem(position);
            Intrinsics.checkNotNullExpressionValue(itemSetOrAdd, "getItem(position)");
            ItemSetOrAdd item = itemSetOrAdd;
            // A collection holder is only created for VIEW_TYPE_SET, so the entry is expected to
            // be a Set; any other entry leaves the row untouched.
            if (item instanceof ItemSetOrAdd.Set) {
                CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
                CollectionItemBinding collectionItemBinding = collectionViewHolder.binding;
                collectionItemBinding.tvTitle.setText(((ItemSetOrAdd.Set) item).getItem().getName());
                int size = ((ItemSetOrAdd.Set) item).getItem().getAntiques().size();
                // Sizes 0 and 1 use the singular string and 2 or more use the plural. For example,
                // 1 gives antique_count with "1" and 3 gives antiques_count with "3".
                if (size <= 1) {
                    countText = collectionItemBinding.rootView.getContext().getString(R.string.antique_count, String.valueOf(size));
                } else {
                    countText = collectionItemBinding.rootView.getContext().getString(R.string.antiques_count, String.valueOf(size));
                }
                collectionItemBinding.tvCount.setText(countText);
                // getOrNull returns null past the end of the list instead of throwing. A slot with
                // no antique has its image cleared so a recycled row doesn't keep a thumbnail from
                // an earlier set. For example, a set of two loads ivFirst and ivSecond and clears
                // ivThird and ivFourth.
                Antique firstAntique = CollectionsKt.getOrNull(((ItemSetOrAdd.Set) item).getItem().getAntiques(), 0);
                if (firstAntique != null) {
                    Glide.with(collectionItemBinding.rootView.getContext()).load(AntiqueKt.imageUrl(firstAntique)).into(collectionItemBinding.ivFirst);
                } else {
                    collectionItemBinding.ivFirst.setImageDrawable(null);
                }
                Antique secondAntique = CollectionsKt.getOrNull(((ItemSetOrAdd.Set) item).getItem().getAntiques(), 1);
                if (secondAntique != null) {
                    Glide.with(collectionItemBinding.rootView.getContext()).load(AntiqueKt.imageUrl(secondAntique)).into(collectionItemBinding.ivSecond);
                } else {
                    collectionItemBinding.ivSecond.setImageDrawable(null);
                }
                Antique thirdAntique = CollectionsKt.getOrNull(((ItemSetOrAdd.Set) item).getItem().getAntiques(), 2);
                if (thirdAntique != null) {
                    Glide.with(collectionItemBinding.rootView.getContext()).load(AntiqueKt.imageUrl(thirdAntique)).into(collectionItemBinding.ivThird);
                } else {
                    collectionItemBinding.ivThird.setImageDrawable(null);
                }
                // Only indices 0 to 3 have a slot; a fifth or later antique counts only toward
                // tvCount.
                Antique fourthAntique = CollectionsKt.getOrNull(((ItemSetOrAdd.Set) item).getItem().getAntiques(), 3);
                if (fourthAntique != null) {
                    Glide.with(collectionItemBinding.rootView.getContext()).load(AntiqueKt.imageUrl(fourthAntique)).into(collectionItemBinding.ivFourth);
                } else {
                    collectionItemBinding.ivFourth.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Inner holder for collection rows, exposing the binding that onBindViewHolder writes into.
     */
    public final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final CollectionItemBinding binding;

        public CollectionViewHolder(CollectionItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * Holder for the add row; its binding holds only the root, since nothing is bound into it.
     */
    public final class AddViewHolder extends RecyclerView.ViewHolder {
        public final AddItemBinding binding;

        public AddViewHolder(AddItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only VIEW_TYPE_SET selects the collection layout; every other value gets the add layout.
        if (viewType == ItemSetOrAdd.VIEW_TYPE_SET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
            // Each lookup records its id so that a missing view can be reported
            int missingId = R.id.clThumbnailBottom;
            // Lookups run in a fixed order and stop at the first failure, so the exception below
            // names the first absent view. clThumbnailBottom and clThumbnailTop are checked for
            // presence only and are not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.clThumbnailBottom) != null) {
                missingId = R.id.clThumbnailTop;
                if (ViewBindings.findChildViewById(view, R.id.clThumbnailTop) != null) {
                    missingId = R.id.ivFirst;
                    ShapeableImageView ivFirst = ViewBindings.findChildViewById(view, R.id.ivFirst);
                    if (ivFirst != null) {
                        missingId = R.id.ivFourth;
                        ShapeableImageView ivFourth = ViewBindings.findChildViewById(view, R.id.ivFourth);
                        if (ivFourth != null) {
                            missingId = R.id.ivSecond;
                            ShapeableImageView ivSecond = ViewBindings.findChildViewById(view, R.id.ivSecond);
                            if (ivSecond != null) {
                                missingId = R.id.ivThird;
                                ShapeableImageView ivThird = ViewBindings.findChildViewById(view, R.id.ivThird);
                                if (ivThird != null) {
                                    missingId = R.id.tvCount;
                                    TextView tvCount = ViewBindings.findChildViewById(view, R.id.tvCount);
                                    if (tvCount != null) {
                                        missingId = R.id.tvTitle;
                                        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            // The layout root is cast to ConstraintLayout, so a
                                            // root of another type throws ClassCastException here.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            CollectionItemBinding collectionItemBinding = new CollectionItemBinding(constraintLayout, ivFirst, ivFourth, ivSecond, ivThird, tvCount, tvTitle);
                                            CollectionViewHolder collectionViewHolder = new CollectionViewHolder(collectionItemBinding);
                                            viewHolder = collectionViewHolder;
                                            // The listener is attached once, when the holder is
                                            // created, with tag 0 for collection rows. Binding the
                                            // holder to other positions later does not replace it.
                                            collectionViewHolder.binding.rootView.setOnClickListener(new ClickListener(0, this, viewHolder));
                                            return viewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; missingId still holds that lookup's id,
            // which getResourceName turns into a readable resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_collection, parent, false);
        // Fails with the message rootView if inflation yields no root, before the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        AddItemBinding addItemBinding = new AddItemBinding(constraintLayout);
        AddViewHolder addViewHolder = new AddViewHolder(addItemBinding);
        viewHolder = addViewHolder;
        // Tag 1 marks the add row for the shared ClickListener type.
        addViewHolder.binding.rootView.setOnClickListener(new ClickListener(1, this, viewHolder));
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Each entry reports its own view type, which must equal VIEW_TYPE_SET for Set entries so
        // they get a holder that onBindViewHolder fills.
        return getItem(position).getViewType();
    }
}

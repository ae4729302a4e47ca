/*
 * Bundles five unrelated callbacks behind two untyped captured values: acknowledging a purchase
 * and marking premium, handling the collection toolbar menu, recording a transport upload state,
 * and forwarding a schedule result or fetch continuation to library helpers. Only execute reads
 * kind; every other method ignores it and casts first and second to its own types, so the
 * constructor arguments must match the callback that will be invoked.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.detail;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.talreren.billing.utils.BillingPref;
import com.talreren.billing.utils.BillingUtils;

import java.util.Date;
import java.util.Map;

import unnamed.CancelClickListener;
import unnamed.CollectionDetailBinding;
import unnamed.DialogClickListener;
import unnamed.InputDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback holder; {@code kind} selects the branch in {@link #execute()}, the captured values
 * are interpreted per interface method.
 */
public final class CollectionActionCallback implements Toolbar.OnMenuItemClickListener, SynchronizationGuard.CriticalSection,
        TransportScheduleCallback, Continuation, AcknowledgePurchaseResponseListener {
    /**
     * Consulted only by execute, where 1 selects the upload-state branch and any other value
     * throws.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        BillingUtils this$0 = (BillingUtils) first;
        Purchase purchase = (Purchase) second;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(it, "it");
        // Response code 0 is the billing library's OK code, so premium is set only once
        // acknowledgement succeeds. Any other code retries by calling acknowledgePurchase again
        // with the same purchase.
        if (it.getResponseCode() == 0) {
            BillingPref.instance.setPremium(true);
        } else {
            this$0.acknowledgePurchase(purchase);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        CollectionDetailActivity activity = (CollectionDetailActivity) first;
        CollectionDetailBinding binding = (CollectionDetailBinding) second;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        int itemId = item.getItemId();
        // Starts true and becomes false only for items other than edit and remove, so those clicks
        // are reported as not handled by this listener.
        boolean handled = true;
        if (itemId != R.id.itemEdit) {
            if (itemId != R.id.itemRemove) {
                handled = false;
            } else {
                // Deletion is deferred to the dialog's positive button, so tapping remove alone
                // changes nothing.
                kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = () -> { activity.deleteCollection(); return kotlin.Unit.INSTANCE; };
                new AlertDialog.Builder(activity).setTitle(R.string.delete_collection)
                        .setMessage(R.string.do_you_want_to_delete_this_collection)
                        .setPositiveButton(R.string.done, new DialogClickListener(onConfirm, 0))
                        .setNegativeButton(R.string.cancel, new CancelClickListener(1))
                        .show();
            }
        } else {
            NewCollection collection = activity.collection;
            String name;
            // Falls back to an empty prefill when no collection is loaded or it has no name; the
            // dialog's callback passes its string to renameCollection.
            if (collection == null || (name = collection.getName()) == null) {
                name = "";
            }
            InputDialog.show(activity, R.string.edit_your_collection_name, R.string.please_enter_your_new_collection_name, name,
                    newName -> { activity.renameCollection(newName); return kotlin.Unit.INSTANCE; });
        }
        return handled;
    }

    public CollectionActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 1:
                // Takes the transport context from the first persisted event in second; an empty
                // iterable makes next() throw NoSuchElementException.
                return ((Uploader) first).logAndUpdateState(((PersistedEvent) ((Iterable) second).iterator().next()).getTransportContext(), 1);
            default:
                // Reached for every kind other than 1, including 0.
                throw new UnsupportedOperationException("Uploader has no public call that records dropped log events " + second);
        }
    }

    @Override
    public final void onSchedule(Exception error) {
        // Hands the captured completion source and report, plus the scheduling error, to b
        // unchanged.
        DataTransportCrashlyticsReportSender.b((TaskCompletionSource) first, (CrashlyticsReportWithSessionId) second, error);
    }

    @Override
    public final Object then(Task task) {
        // The continuation result is whatever c returns for the captured handler, date and
        // completed task.
        return ConfigFetchHandler.c((ConfigFetchHandler) first, (Date) second, task);
    }
}

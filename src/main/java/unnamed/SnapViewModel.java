/*
 * Holds observable state for a screen backed by a Repository: lists of Antique and
 * AntiqueValuation, a pair of a flag and a Bitmap, and a status value of any type. The constructor
 * rejects a null repository and creates each MutableLiveData with no value; nothing here posts
 * values.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique;
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation;
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SnapViewModel extends BaseViewModel {

    public final MutableLiveData<List<Antique>> antiquesLiveData;
    public final Repository repository;
    public final MutableLiveData<Pair<Boolean, Bitmap>> resultLiveData;
    public final MutableLiveData<List<AntiqueValuation>> valuationsLiveData;
    public final MutableLiveData<List<Antique>> antiques;
    public final MutableLiveData<List<AntiqueValuation>> valuations;
    public final MutableLiveData<Object> statusLiveData;

    public SnapViewModel(final Repository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.antiquesLiveData = new MutableLiveData<List<Antique>>();
        // antiques is the same object as antiquesLiveData, not a copy, so a value posted through
        // either reaches observers of both.
        this.antiques = this.antiquesLiveData;
        this.resultLiveData = new MutableLiveData<Pair<Boolean, Bitmap>>();
        this.valuationsLiveData = new MutableLiveData<List<AntiqueValuation>>();
        // valuations likewise refers to the very object valuationsLiveData holds.
        this.valuations = this.valuationsLiveData;
        this.statusLiveData = new MutableLiveData<>();
    }
}

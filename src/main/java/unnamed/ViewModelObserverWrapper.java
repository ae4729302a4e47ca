/*
 * Adapts a Kotlin one-argument function into an androidx LiveData Observer, tagged with an integer
 * id that picks a branch in onChanged. Each branch reads a static member of one screen class (a
 * Companion, a launcher or a default index), checks that the stored callback is not null, and then
 * passes the changed value to it unaltered. Because every branch ends in the same invocation, the
 * id changes which screen class is touched but never what the callback receives.
 */
package unnamed;

import com.meldetix.identifier.ai.antiquesnap.ui.article.ArticleActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionFragment;
import com.meldetix.identifier.ai.antiquesnap.ui.collection.add.AddCollectionFragment;
import com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.CollectionDetailActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.collection.snap.SnapHistoryFragment;
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment;
import com.meldetix.identifier.ai.antiquesnap.ui.language.LanguageActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.loading.LoadingActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.OnBoardingActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.value.ValueActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per observed LiveData; the same class serves many screens, told apart only by
 * classId.
 */
public final class ViewModelObserverWrapper implements Observer {

    /**
     * Branch selector for onChanged: 0 through 26 have named cases, and every other value,
     * negatives included, goes to the default branch.
     */
    public final int classId;
    /**
     * The function that receives each new value; it is stored without a check, so a null callback
     * is only detected when a value first arrives.
     */
    public final Function1 callback;

    /**
     * Neither argument is validated here, and any int is accepted as classId.
     */
    public ViewModelObserverWrapper(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        int classId = this.classId;
        Function1 callback = this.callback;
        // Every case ends in return, so no branch falls through into the next one.
        switch (classId) {
            case 0:
                ArticleActivity.Companion companion = ArticleActivity.Companion;
                // Throws Kotlin's null-check exception naming $tmp0 when callback is null, before
                // the value is delivered.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // obj is handed over as it is, including null when the LiveData holds null, and
                // the callback's return value is discarded.
                callback.invoke(obj);
                return;
            case 1:
                CameraActivity.Companion companion2 = CameraActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                // Ids 2 through 5 all read CollectionFragment.Companion, so their paths are
                // identical.
                CollectionFragment.Companion companion3 = CollectionFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 3:
                CollectionFragment.Companion companion4 = CollectionFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 4:
                CollectionFragment.Companion companion5 = CollectionFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 5:
                CollectionFragment.Companion companion6 = CollectionFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 6:
                AddCollectionFragment.Companion companion7 = AddCollectionFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 7:
                // Ids 7 through 11 likewise share CollectionDetailActivity.Companion.
                CollectionDetailActivity.Companion companion8 = CollectionDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 8:
                CollectionDetailActivity.Companion companion9 = CollectionDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 9:
                CollectionDetailActivity.Companion companion10 = CollectionDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 10:
                CollectionDetailActivity.Companion companion11 = CollectionDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 11:
                CollectionDetailActivity.Companion companion12 = CollectionDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 12:
                SnapHistoryFragment.Companion companion13 = SnapHistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 13:
                // Id 13 reads a static launcher field of DetailActivity instead of a Companion.
                DetailActivity.Launcher launcher = DetailActivity.launcher;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 14:
                // Ids 14 and 15 read HomeFragment's default index; the int is read but never
                // passed to the callback.
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 15:
                int defaultIndex2 = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 16:
                // Ids 16 and 17 do the same with LanguageActivity's default index.
                int defaultIndex3 = LanguageActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 17:
                int defaultIndex4 = LanguageActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 18:
                // Ids 18 through 21 share LoadingActivity.Companion.
                LoadingActivity.Companion companion14 = LoadingActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 19:
                LoadingActivity.Companion companion15 = LoadingActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 20:
                LoadingActivity.Companion companion16 = LoadingActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 21:
                LoadingActivity.Companion companion17 = LoadingActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 22:
                // Id 22 is the only id tied to OnBoardingActivity.
                OnBoardingActivity.Companion companion19 = OnBoardingActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 23:
                // Ids 23 through 26 share SearchActivity's default index.
                int DEFAULT_INDEX = SearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 24:
                int DEFAULT_INDEX2 = SearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 25:
                int DEFAULT_INDEX3 = SearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 26:
                int DEFAULT_INDEX4 = SearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            // Any id without its own case, such as 27 or -1, reaches this ValueActivity branch, so
            // an id outside the listed range still delivers the value instead of failing.
            default:
                ValueActivity.Companion companion18 = ValueActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}

package unnamed;

import android.content.SharedPreferences;

import com.chibatching.kotpref.SharedPrefExtensionsKt;
import com.chibatching.kotpref.pref.AbstractPref;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * A Boolean preference bound to a property, with a default value and a choice of write mode.
 */
public final class KotprefBooleanPreference extends AbstractPref<Boolean> {

    public final boolean commit;
    public final boolean defaultValue;
    public final String key;

    public KotprefBooleanPreference(String key, boolean defaultValue, boolean commit) {
        this.defaultValue = defaultValue;
        this.key = key;
        this.commit = commit;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Boolean getFromPreference(KProperty kProperty, SharedPreferences preference) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        Intrinsics.checkNotNullParameter(preference, "preference");
        // Returns defaultValue when nothing is stored under the key.
        return Boolean.valueOf(preference.getBoolean(getPreferenceKey(), this.defaultValue));
    }

    @Override
    public void setToPreference(KProperty kProperty, Boolean newValue, SharedPreferences preference) {
        // newValue must be a non-null Boolean, because it is unboxed before any other check.
        boolean value = newValue.booleanValue();
        Intrinsics.checkNotNullParameter(kProperty, "property");
        Intrinsics.checkNotNullParameter(preference, "preference");
        SharedPreferences.Editor put = preference.edit().putBoolean(getPreferenceKey(), value);
        Intrinsics.checkNotNullExpressionValue(put, "preference.edit().putBoolean(preferenceKey, value)");
        // The commit flag is passed on, deciding whether execute commits or applies the edit.
        SharedPrefExtensionsKt.execute(put, this.commit);
    }

    @Override
    public void setToEditor(KProperty kProperty, Boolean newValue, SharedPreferences.Editor editor) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        Intrinsics.checkNotNullParameter(editor, "editor");
        // Part of a bulk edit: only written to the editor, which its owner applies.
        editor.putBoolean(getPreferenceKey(), newValue.booleanValue());
    }
}

package unnamed;

import android.content.SharedPreferences;

/**
 * A Boolean preference bound to a property, with a default value and a choice of write mode.
 */
public final class KotprefBooleanPreference extends Preference2<Boolean> {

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
    public Object getValue(KProperty kProperty, com.chibatching.kotpref.b preference) {
        KotlinIntrinsics.checkNotNullParameter(kProperty, "property");
        KotlinIntrinsics.checkNotNullParameter(preference, "preference");
        // Returns defaultValue when nothing is stored under the key.
        return Boolean.valueOf(preference.getBoolean(getPreferenceKey(), this.defaultValue));
    }

    @Override
    public void setValue(KProperty kProperty, Object obj, com.chibatching.kotpref.b preference) {
        // obj must be a non-null Boolean, because it is unboxed before any other check.
        boolean value = ((Boolean) obj).booleanValue();
        KotlinIntrinsics.checkNotNullParameter(kProperty, "property");
        KotlinIntrinsics.checkNotNullParameter(preference, "preference");
        SharedPreferences.Editor put = ((com.chibatching.kotpref.b.a) preference.edit()).putBoolean(getPreferenceKey(), value);
        KotlinIntrinsics.checkNotNullExpressionValue(put, "preference.edit().putBoolean(preferenceKey, value)");
        // The commit flag is passed on, deciding how JsonCodec.applyEdit writes the edit.
        JsonCodec.applyEdit(put, this.commit);
    }
}

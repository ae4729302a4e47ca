// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// There is no server: values are the in-app defaults, read for real from the defaults XML
// resource (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>); fetch() completes
// successfully with nothing new, and activate() makes the fetched (= default) values active.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static final Map<FirebaseApp, FirebaseRemoteConfig> instances = new HashMap<>();

    private final Context context;
    private final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = instances.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            instances.put(app, config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the defaults from an XML resource of the app (res/xml). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> parsed = readDefaults(resourceId);
            synchronized (this) {
                defaults.clear();
                defaults.putAll(parsed);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            // Fails the task on an unreadable resource, whereas the library logs the parse error
            // and keeps whatever entries it had read, so its task succeeds.
            Log.e("FirebaseRemoteConfig", "Could not read the defaults of resource " + resourceId, e);
            return Tasks.forException(e);
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // A byte[] value becomes String.valueOf of the array here, while the library
                // decodes it as text.
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    private Map<String, String> readDefaults(int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            result.put(key, value);
                        } else {
                            Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                }
                event = parser.next();
            }
        } finally {
            parser.close();
        }
        return result;
    }

    /** Fetches with the minimum interval of the settings; with no server this succeeds at once. */
    public Task<Void> fetch() {
        // Never contacts a server: the handler completes at once with nothing new, where the
        // library downloads the template once the minimum interval has passed.
        return fetchHandler.fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    public Task<Boolean> activate() {
        return g(this, fetchHandler.getLastFetchTask(), Tasks.forResult(null), null);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().continueWithTask(task -> activate());
    }

    /**
     * Activation step: once the fetch has completed, the fetched values (the defaults; no server)
     * become the active ones. Answers whether anything changed.
     */
    public static Task<Boolean> g(FirebaseRemoteConfig config, Task fetchedTask, Task activeTask, Task ignored) {
        // Activation copies the defaults into the active values and answers whether they differed,
        // so with defaults {a=1} the first activate gives true and the next false; the library
        // activates the last fetched template and answers false when it is no newer than the
        // active one.
        if (fetchedTask == null || !fetchedTask.isComplete() || !fetchedTask.isSuccessful()) {
            return Tasks.forResult(false);
        }
        synchronized (config) {
            boolean changed = !config.active.equals(config.defaults);
            config.active.clear();
            config.active.putAll(config.defaults);
            return Tasks.forResult(changed);
        }
    }

    private synchronized String rawValue(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = rawValue(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(String key) {
        String value = rawValue(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                Log.w("FirebaseRemoteConfig", "Value of key " + key + " is not a long: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String value = rawValue(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                Log.w("FirebaseRemoteConfig", "Value of key " + key + " is not a double: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public boolean getBoolean(String key) {
        String value = rawValue(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value.trim()).matches()) {
                return true;
            }
            if (!FALSE_REGEX.matcher(value.trim()).matches()) {
                Log.w("FirebaseRemoteConfig", "Value of key " + key + " is not a boolean: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}

/*
 * Holds a process-wide RemoteConfigManager that carries a FirebaseRemoteConfig field. The instance
 * is created eagerly when the class loads. Companion.getInstance makes a new one only if the
 * public static field has been set to null, then returns a non-null instance.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigManager {
    public static RemoteConfigManager instance = new RemoteConfigManager();
    public static final Companion Companion = new Companion(0);
    public FirebaseRemoteConfig remoteConfig;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }

        public static RemoteConfigManager getInstance() {
            if (RemoteConfigManager.instance == null) {
                RemoteConfigManager.instance = new RemoteConfigManager();
            }
            RemoteConfigManager instance = RemoteConfigManager.instance;
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }
}

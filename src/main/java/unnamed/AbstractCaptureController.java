package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base for camera capture steps. It tracks a state, notifies listeners and hooks into a
 * CameraEngine's capture callbacks.
 */
public abstract class AbstractCaptureController implements CaptureCallback {

    public final ArrayList<CameraListener> listeners = new ArrayList<>();

    /**
     * An internal state, used by this class and passed to the listeners.
     * The state will start at 0 upon creation.
     *
     * {@link Integer#MAX_VALUE} is considered the 'final' state. Upon entering that state,
     * the {@link #onCleanup(CameraOwner)} method will be called.
     */
    public int state;

    /**
     * The associated camera owner, or null.
     */
    public CameraOwner owner;
    /**
     * Set when attach runs before a session exists. The first onCaptureStarted then completes the
     * attach.
     */
    public boolean pendingAttach;

    /**
     * Returns whether the final state has been reached.
     */
    public final boolean isFinished() {
        return state == Integer.MAX_VALUE;
    }

    /**
     * Returns the value of a characteristic for the active camera,
     * or the default value if it is not set.
     */
    public final <T> T getCharacteristic(CameraCharacteristics.Key<T> key, T defaultValue) {
        // owner must be a non-null CameraEngine here, so this is valid only after attach or
        // onAttach.
        Object value = ((CameraEngine) this.owner).characteristics.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public void onAttach(CameraOwner owner) {
        this.owner = owner;
    }

    public void onFinish(CameraOwner owner) {
    }

    public void onCleanup(CameraOwner owner) {
    }

    @Override
    public void onCaptureCompleted(CameraEngine owner, CaptureRequest request, TotalCaptureResult result) {
    }

    @Override
    public void onCaptureProgressed(CameraEngine owner, CaptureRequest request, CaptureResult partialResult) {
    }

    @Override
    public void onCaptureStarted(CameraEngine owner, CaptureRequest request) {
        // Runs the deferred attach once, on the first capture start after attach found no session.
        if (this.pendingAttach) {
            onAttach(owner);
            this.pendingAttach = false;
        }
    }

    @Override
    public final void removeListener(CameraListener listener) {
        this.listeners.remove(listener);
    }

    public final void setState(int state) {
        // Setting the current state again does nothing, so listeners are never told twice about
        // one value.
        if (state != this.state) {
            this.state = state;
            // Listeners should not add or remove listeners from onStateChanged, since this
            // iterates the same ArrayList.
            for (CameraListener listener : this.listeners) {
                listener.onStateChanged(this, this.state);
            }
            // Listeners hear about the final state before this removes itself from the engine and
            // cleans up.
            if (this.state == Integer.MAX_VALUE) {
                ((CameraEngine) this.owner).captureCallbacks.remove(this);
                onCleanup(this.owner);
            }
        }
    }

    /**
     * Adds a {@link CameraListener} and immediately calls
     * {@link CameraListener#onStateChanged}
     * with the current state.
     */
    public final void addListener(CameraListener listener) {
        // A listener already present is neither added again nor re-notified.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            listener.onStateChanged(this, this.state);
        }
    }

    public final void attach(final CameraOwner owner) {
        this.owner = owner;
        final CopyOnWriteArrayList callbacks = ((CameraEngine) owner).captureCallbacks;
        if (!callbacks.contains(this)) {
            callbacks.add(this);
        }
        // With a session open, onAttach runs now. Otherwise it waits for the first
        // onCaptureStarted.
        if (((CameraEngine) owner).session != null) {
            onAttach(owner);
        } else {
            this.pendingAttach = true;
        }
    }

    @Override
    public final void onDetach(CameraOwner owner) {
        ((CameraEngine) owner).captureCallbacks.remove(this);
        // onFinish and the final state run only once. A second detach after finishing skips both.
        if (!isFinished()) {
            onFinish(owner);
            setState(Integer.MAX_VALUE);
        }
        // Cleared so a later capture start cannot attach a detached controller.
        this.pendingAttach = false;
    }
}

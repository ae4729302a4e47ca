package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionCallback;
import com.otaliastudios.cameraview.engine.action.ActionHolder;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base for camera capture steps. It tracks a state, notifies listeners and hooks into a
 * CameraEngine's capture callbacks.
 */
public abstract class AbstractCaptureController implements Action {

    public final ArrayList<ActionCallback> listeners = new ArrayList<>();

    /**
     * An internal state, used by this class and passed to the listeners.
     * The state will start at 0 upon creation.
     *
     * {@link Integer#MAX_VALUE} is considered the 'final' state. Upon entering that state,
     * the {@link #onCleanup(ActionHolder)} method will be called.
     */
    public int state;

    /**
     * The associated camera owner, or null.
     */
    public ActionHolder owner;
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
        Object value = this.owner.getCharacteristics(this).get(key);
        return value != null ? (T) value : defaultValue;
    }

    public void onAttach(ActionHolder owner) {
        this.owner = owner;
    }

    public void onFinish(ActionHolder owner) {
    }

    public void onCleanup(ActionHolder owner) {
    }

    @Override
    public void onCaptureCompleted(ActionHolder owner, CaptureRequest request, TotalCaptureResult result) {
    }

    @Override
    public void onCaptureProgressed(ActionHolder owner, CaptureRequest request, CaptureResult partialResult) {
    }

    @Override
    public void onCaptureStarted(ActionHolder owner, CaptureRequest request) {
        // Runs the deferred attach once, on the first capture start after attach found no session.
        if (this.pendingAttach) {
            onAttach(owner);
            this.pendingAttach = false;
        }
    }

    @Override
    public final void removeCallback(ActionCallback listener) {
        this.listeners.remove(listener);
    }

    public final void setState(int state) {
        // Setting the current state again does nothing, so listeners are never told twice about
        // one value.
        if (state != this.state) {
            this.state = state;
            // Listeners should not add or remove listeners from onActionStateChanged, since this
            // iterates the same ArrayList.
            for (ActionCallback listener : this.listeners) {
                listener.onActionStateChanged(this, this.state);
            }
            // Listeners hear about the final state before this removes itself from the engine and
            // cleans up.
            if (this.state == Integer.MAX_VALUE) {
                this.owner.removeAction(this);
                onCleanup(this.owner);
            }
        }
    }

    /**
     * Adds a {@link ActionCallback} and immediately calls
     * {@link ActionCallback#onActionStateChanged}
     * with the current state.
     */
    public final void addCallback(ActionCallback listener) {
        // A listener already present is neither added again nor re-notified.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            listener.onActionStateChanged(this, this.state);
        }
    }

    public final void start(final ActionHolder owner) {
        this.owner = owner;
        // The holder adds this action only once.
        owner.addAction(this);
        // With a session open, onAttach runs now. Otherwise it waits for the first
        // onCaptureStarted.
        if (owner.getLastResult(this) != null) {
            onAttach(owner);
        } else {
            this.pendingAttach = true;
        }
    }

    @Override
    public final void abort(ActionHolder owner) {
        owner.removeAction(this);
        // onFinish and the final state run only once. A second detach after finishing skips both.
        if (!isFinished()) {
            onFinish(owner);
            setState(Integer.MAX_VALUE);
        }
        // Cleared so a later capture start cannot attach a detached controller.
        this.pendingAttach = false;
    }
}

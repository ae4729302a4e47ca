/*
 * Defers one of three component actions to whoever runs it: setting a Provider on an
 * OptionalProvider, adding one to a LazySet, or passing an Event to a handler.
 */
package com.google.firebase.components;

import com.google.firebase.events.EventHandler;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runs one deferred component task; {@code kind} selects which one.
 */
public final class ComponentRunnable implements Runnable {

  public final int kind;
  public final Object first;
  public final Object second;

  public ComponentRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    // Kinds 0 and 1 pick the first two casts, and any other value takes the Map.Entry path, so
    // first and second must match the kind or run throws ClassCastException.
    switch (this.kind) {
      case 0:
        ((OptionalProvider) this.first).set((Provider) this.second);
        break;
      case 1:
        ((LazySet) this.first).add((Provider) this.second);
        break;
      default:
        ((EventHandler) ((Map.Entry) this.first).getKey()).handle((Event) this.second);
        break;
    }
  }
}

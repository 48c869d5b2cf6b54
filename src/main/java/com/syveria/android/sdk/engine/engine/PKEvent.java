/*
 * Events report their kind through eventType; listeners take either a typed event or any PKEvent.
 */
package com.syveria.android.sdk.engine.engine;

public interface PKEvent {

    interface Listener<E extends PKEvent> {
        void onEvent(E event);
    }

    interface RawListener {
        void onEvent(PKEvent event);
   }

    Enum eventType();
}

package com.qr.barcode.scanner.events;

/**
 * State of the sidebar drawer: moving, fully open or fully closed.
 */
public class DrawerEvent {

    public enum State {
        MOTION, OPEN, CLOSED
    }

    public interface Subscriber {
        void onDrawerState(DrawerEvent drawerEvent);
    }

    private final State state;

    public DrawerEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

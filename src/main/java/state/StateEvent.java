package state;

/**
 * Tells a StateListener which ReadyState was just entered.
 */
public class StateEvent {

    private final ReadyState state;

    public StateEvent(ReadyState state) {
        this.state = state;
    }

    public ReadyState getState() {
        return state;
    }
}

/*
 * Callback interface notified with a StateEvent whenever state changes.
 */
package state;

public interface StateListener {


    void onStateChanged(StateEvent newState);
}

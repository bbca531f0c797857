/*
 * Checks that a StateListener, here a lambda, receives each StateEvent's ReadyState in the order
 * the events are passed to it.
 */
package state;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StateEventTest {

    @Test
    public void listenerLearnsEachStateEntered() {
        List<ReadyState> seen = new ArrayList<>();
        StateListener listener = event -> seen.add(event.getState());
        listener.onStateChanged(new StateEvent(ReadyState.READY));
        listener.onStateChanged(new StateEvent(ReadyState.NOT_READY));
        assertEquals(Arrays.asList(ReadyState.READY, ReadyState.NOT_READY), seen);
    }
}

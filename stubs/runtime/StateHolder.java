// Stand-in for Compose's State as rememberUpdatedState returns it.
package runtime;

import androidx.compose.runtime.State;

public final class StateHolder {
    private final State<Object> state;

    StateHolder(State<Object> state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }
}

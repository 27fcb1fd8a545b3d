/*
 * Maps "ON" and "OFF" to shared toggle instances by exact match. Any other string, such as "on",
 * becomes a new unrecognized state holding the raw text.
 */
package app.encoding;

import model.ToggleState;
import model.ToggleStateOff;
import model.ToggleStateOn;
import model.ToggleStateUnrecognized;

public abstract class StateFactory {
    public static ToggleState fromString(String value) {
        ToggleState state = value.equals("ON") ? ToggleStateOn.INSTANCE : value.equals("OFF") ? ToggleStateOff.INSTANCE : new ToggleStateUnrecognized(value);
        return state;
    }
}

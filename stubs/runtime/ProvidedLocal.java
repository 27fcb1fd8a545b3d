// Stand-in for Compose's ProvidableCompositionLocal under its renamed name; adapt turns the value
// read from the real local into the type the lowered code casts it to.
package runtime;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

public class ProvidedLocal {
    final ProvidableCompositionLocal<Object> local;

    @SuppressWarnings("unchecked")
    public ProvidedLocal(ProvidableCompositionLocal<?> local) {
        this.local = (ProvidableCompositionLocal<Object>) local;
    }

    public ProvidedValue<Object> provides(Object value) {
        return local.provides(value);
    }

    protected Object adapt(Object value) {
        return value;
    }
}

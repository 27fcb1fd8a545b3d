// Stand-in for kotlin's Function1 as RangeSearch calls it.
package functions;

public interface Configurer {
    void invoke(Object value);
}

/*
 * Implemented by types that report their size as an int through computeSize.
 */
package app.encoding;

public interface Measurable {
    int computeSize();
}

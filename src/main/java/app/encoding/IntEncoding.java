/*
 * A single-constant enum that names the default integer encoding.
 */
package app.encoding;

public enum IntEncoding {
    DEFAULT
}

package app.encoding;

/** A part of the logging record ConfigHolder carries. */
public interface UiState {
}

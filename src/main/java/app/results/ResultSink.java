package app.results;

/** Marks a type that receives results; the implementing hub declares no member of it beyond the type. */
public interface ResultSink {
}

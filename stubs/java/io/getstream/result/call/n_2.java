// Stand-in for the stream-result short call name the app's API contracts return, written from this app's calls.
package io.getstream.result.call;

/** A call to the chat service whose result comes back as a {@link Call} does. */
public interface n_2<T> extends Call<T> {
}

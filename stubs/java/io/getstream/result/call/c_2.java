// Stand-in for the stream-result short name the app's API contracts take first, written from this app's calls.
package io.getstream.result.call;

/** What an API contract's call is made through; the contracts only pass it on. */
public interface c_2 {
}

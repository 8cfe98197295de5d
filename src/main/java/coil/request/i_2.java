package coil.request;

/**
 * Hears how one image request goes: it starts, then ends cancelled ({@link #a()}), failed
 * ({@link #b()}) or done ({@link #onSuccess()}).
 */
public interface i_2 {
    /** The request was cancelled. */
    void a();

    /** The request failed. */
    void b();

    /** The request started. */
    void onStart();

    /** The request finished with an image. */
    void onSuccess();
}

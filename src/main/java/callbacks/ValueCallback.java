/*
 * Declares a single callback that receives one string value.
 */
package callbacks;

public interface ValueCallback {
    void onValue(String value);
}

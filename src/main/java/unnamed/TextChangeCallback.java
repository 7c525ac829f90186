/*
 * Callback that receives the changed text with its start, count and after values.
 */
package unnamed;

public interface TextChangeCallback {
    void onTextChanged(CharSequence text, int start, int count, int after);
}

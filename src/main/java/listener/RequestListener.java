/*
 * Callback pair for a request outcome: an integer error or a string id.
 */
package listener;

public interface RequestListener {

    public void onError(int i);

    public void onResponse(String id);
}

package app.popup;

/** The row picked in a menu popup: its index and text. */
public interface ResultCallback {
    void onResult(int index, String item);
}

package app.selronia;

/** Listener for the scroll of the scene panel's feed; SelroNiaView passes it to the home view. */
public interface ContentScrollListener {
}

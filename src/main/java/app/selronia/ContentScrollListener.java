package app.selronia;

/** Hears the scene panel's feed scroll; the panel hands none on yet. */
public interface ContentScrollListener {
}

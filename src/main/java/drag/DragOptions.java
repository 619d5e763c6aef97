package drag;

/** Options of one drag started through the launcher's DragController; the defaults serve every caller. */
public class DragOptions {
}

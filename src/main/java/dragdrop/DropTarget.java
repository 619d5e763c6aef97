package dragdrop;

/** A place a dragged item can be dropped on, as a DragSource names it when filling in its targets. */
public interface DropTarget {
}

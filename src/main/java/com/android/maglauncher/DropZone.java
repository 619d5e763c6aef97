package com.android.maglauncher;

import model.ItemInfo;

/** A view a dragged item can land on (the workspace). */
public interface DropZone {
    /** The item in flight and where the finger is, in window coordinates. */
    class DragObject {
        public ItemInfo dragInfo;
        public DragSource dragSource;
        public int x;
        public int y;
    }

    /** Takes the item if it fits where it was dropped; false leaves everything as it was. */
    boolean onDrop(DragObject dragObject);
}

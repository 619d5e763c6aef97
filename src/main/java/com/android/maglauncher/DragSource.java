package com.android.maglauncher;

import android.view.View;

import dragdrop.DropTarget;
import model.ItemInfo;

/** Where a drag starts (the App Library); told when its item has been dropped. */
public interface DragSource {
    void onDragEnd();

    void onDropCompleted(View target, DropZone.DragObject dragObject, boolean isFlingToDelete, boolean success);

    boolean isDeleteAllowed();

    boolean isInfoAllowed();

    boolean isFlingAllowed();

    void fillInDropTargets(View view, ItemInfo info, DropTarget target, DropTarget targetParent);

    float getIntrinsicIconScaleFactor();
}

package com.android.maglauncher;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import drag.DragOptions;
import model.ItemInfo;

/**
 * Carries an app icon under the finger from where a drag started (a long press in the App
 * Library) to the workspace: a copy of the icon follows the finger, and on release the workspace
 * takes it if the cell is free. The source hears the outcome.
 */
public class DragController {
    private final Launcher launcher;
    private DragSource source;
    private DropZone.DragObject dragObject;
    private BubbleTextView dragIcon;
    private float offsetX;
    private float offsetY;

    public DragController(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isDragging() {
        return dragObject != null;
    }

    /** Starts carrying the item the view is tagged with; the view gives the icon's first place. */
    public void startDrag(View view, DragSource source, DragOptions options) {
        if (!(view.getTag() instanceof ItemInfo)) {
            return;
        }
        this.source = source;
        dragObject = new DropZone.DragObject();
        dragObject.dragInfo = (ItemInfo) view.getTag();
        dragObject.dragSource = source;
        dragIcon = new BubbleTextView(launcher);
        dragIcon.applyFromAppInfo(dragObject.dragInfo);
        ViewGroup root = launcher.findViewById(com.bridevan.launcher.R.id.launcher_root);
        root.addView(dragIcon, new ViewGroup.LayoutParams(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1)));
        dragIcon.setX(view.getX());
        dragIcon.setY(view.getY());
        offsetX = view.getWidth() / 2f;
        offsetY = view.getHeight() / 2f;
    }

    /** Moves the icon with the finger; release drops it on the workspace, cancel drops nothing. */
    public boolean onTouchEvent(MotionEvent event) {
        dragObject.x = (int) event.getRawX();
        dragObject.y = (int) event.getRawY();
        dragIcon.setX(event.getRawX() - offsetX);
        dragIcon.setY(event.getRawY() - offsetY);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Workspace workspace = launcher.getWorkspace();
            boolean success = action == MotionEvent.ACTION_UP && workspace.onDrop(dragObject);
            ((ViewGroup) dragIcon.getParent()).removeView(dragIcon);
            DropZone.DragObject dropped = dragObject;
            dragObject = null;
            dragIcon = null;
            source.onDropCompleted(workspace, dropped, false, success);
            source.onDragEnd();
        }
        return true;
    }
}

/*
 * Stand-in for the scale listener of the photo-view library that YSPhotoView (see
 * stubs/cn/framework/common/imageloader) builds on; no registry serves that library.
 */
package photo;

public interface OnScaleChangeListener {
    /**
     * @param scaleFactor the factor of this step of the gesture
     * @param focusX the gesture's focus, in view pixels
     * @param focusY the gesture's focus, in view pixels
     */
    void onScaleChanged(float scaleFactor, float focusX, float focusY);
}

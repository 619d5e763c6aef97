package app.selronia;

import com.bridevan.ospark.ui.home.selronia.SelroNiaCollapseInfo;

/**
 * Accepts SelroNiaCollapseInfo listeners.
 */
public interface BlurEffectObserver {

    /**
     * Add a listener
     * @param listener SelroNiaCollapseInfo to add
     */
    void addListener(SelroNiaCollapseInfo listener);

    /**
     * Remove a listener
     * @param listener SelroNiaCollapseInfo to remove
     */
    void removeListener(SelroNiaCollapseInfo listener);
}

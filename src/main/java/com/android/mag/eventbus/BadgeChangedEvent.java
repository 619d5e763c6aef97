/*
 * Event object holding a single package name, set once in its constructor.
 */
package com.android.mag.eventbus;

public class BadgeChangedEvent {
    public String packageName;
    public BadgeChangedEvent(String packageName) {
        this.packageName = packageName;
    }
}

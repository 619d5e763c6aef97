/*
 * Event carrying a game id and an isInReminder flag, both set through the constructor.
 */
package com.bridevan.ospark.common.event;

public class ReminderChanged {
    
    public String gameId = "";
    public boolean isInReminder = false;
    
    public ReminderChanged(String gameId, boolean isInReminder) {
        this.gameId = gameId;
        this.isInReminder = isInReminder;
    }
}

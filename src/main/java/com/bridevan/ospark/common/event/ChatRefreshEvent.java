/*
 * Event carrying a chat id and a relation type and id, each empty by default.
 */
package com.bridevan.ospark.common.event;

public class ChatRefreshEvent {
    public String chatId="";
    public String relationType="";
    public String relationId="";
}

/*
 * Event class with no fields; only its type carries meaning.
 */
package com.bridevan.ospark.common.event;

public class RequestNotificationPermission {
}

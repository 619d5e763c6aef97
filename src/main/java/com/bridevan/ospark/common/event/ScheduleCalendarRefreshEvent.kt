/*
 * Declares an empty class whose instances hold no data at all.
 */
package com.bridevan.ospark.common.event

class ScheduleCalendarRefreshEvent

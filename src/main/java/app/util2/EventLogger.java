/*
 * Builds a one-entry JSON object that maps the device id to the given type string. It passes that
 * object, with the event id, recommendation id, value and event type, to the EventReporter
 * obtained for the context. The second overload only chooses the event type before delegating to
 * the first and ignores obj.
 */
package app.util2;

import android.content.Context;

import app.core.DeviceInfo;
import app.event.EventType;
import app.json.JsonObject2;
import app.report.EventReporter;

/**
 * 用户事件上报工具类
 */
public abstract class EventLogger {

    /**
     * 上报用户事件统计
     *
     * @param eventId   事件ID
     * @param recommId  推荐ID
     * @param value     事件值
     * @param eventType 事件类型
     * @param type      写入上报数据的类型值
     */
    public static final void logEvent(Context context,
            String eventId,
            String recommId,
            int value,
            EventType eventType,
            String type
    ) {
            JsonObject2 data = new JsonObject2();

            // 以设备ID为键存入类型值
            data.put(DeviceInfo.instance.getDeviceId(), type);

            // 使用EventReporter上报事件
            EventReporter.getInstance(context).reportEvent(
                    eventId,
                    recommId,
                    value,
                    eventType,
                    data
            );
    }

    /**
     * 未指定事件类型时使用 INTERACTION
     */
    public static void logEvent(Context context,
            String eventId,
            String recommId,
            int value,
            EventType eventType,
            String type,
            int mask,
            Object obj
    ) {
        // When bit 8 of mask is set, the caller's eventType is replaced. For example, mask 8 or 9
        // gives INTERACTION, while mask 0 or 7 keeps the caller's eventType.
        logEvent(context, eventId, recommId, value, (mask & 8) != 0 ? EventType.INTERACTION : eventType, type);
    }
}

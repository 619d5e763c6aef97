package com.bridevan.ospark.common.event;

/**
 * 请求截图事件
 */
public class RequestSnapshotEvent {
}

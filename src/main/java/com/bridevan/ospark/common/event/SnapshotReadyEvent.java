package com.bridevan.ospark.common.event;

/**
 * 截图准备完成事件
 */
public class SnapshotReadyEvent {
}

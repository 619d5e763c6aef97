/*
 * Two request kinds, REQUEST_PERMISSIONS and START_ACTIVITY_FOR_RESULT, in declaration order.
 */
package permission.request2;

/**
 * 权限请求类型
 */
public enum PermissionRequestType {
    REQUEST_PERMISSIONS,
    START_ACTIVITY_FOR_RESULT
}

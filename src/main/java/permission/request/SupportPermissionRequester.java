/*
 * Does the same as the platform requester but with AndroidX fragments. The request type picks one
 * of two fragment classes, a request code is obtained and passed in with the permission list, and
 * the callback is set before the fragment is attached to the support FragmentManager.
 */
package permission.request;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.fragment.impl.support.PermissionSupportFragment;
import com.hjq.permissions.fragment.impl.support.PermissionSupportFragmentByRequestPermissions;
import com.hjq.permissions.fragment.impl.support.PermissionSupportFragmentByStartActivityForResult;

import app.util.RequestCodeAllocator;

import permission.callback.PermissionResultCallback;
import permission.request2.PermissionRequestType;

import java.util.List;

/**
 * 权限请求框架基于 AndroidX 的 Fragment 实现类
 *
 */
 public final class SupportPermissionRequester extends BasePermissionRequester {

    public SupportPermissionRequester(FragmentActivity activity, FragmentManager fragmentManager){
        super(activity, fragmentManager);
    }

    @Override
    public void request(List<String> permissionList, PermissionRequestType permissionRequestType, PermissionResultCallback callback) {
        final PermissionSupportFragment fragment;
        if (permissionRequestType == PermissionRequestType.REQUEST_PERMISSIONS) {
            fragment = new PermissionSupportFragmentByRequestPermissions();
        } else {
            fragment = new PermissionSupportFragmentByStartActivityForResult();
        }
        // For runtime permission requests the activity is probed with 65535 first. An
        // IllegalArgumentException drops the bound to 255, while any other exception, or none,
        // keeps 65535. Start-activity requests always keep 65535.
        int baseCode = 65535;
        if (permissionRequestType == PermissionRequestType.REQUEST_PERMISSIONS){
            try {
                ((FragmentActivity)getActivity()).a(65535);
            } catch (IllegalArgumentException ignore) { // Only the lower 8 bits can be used
                baseCode = 255;
            } catch (Exception ignore) { }
        }

        final int randomRequestCode = RequestCodeAllocator.obtainRequestCode(baseCode);
        fragment.setArguments(createArguments(permissionList, randomRequestCode));
        // Retaining the instance keeps the fragment and its callback across configuration changes.
        fragment.setRetainInstance(true);
        fragment.i(true);
        fragment.g(callback); // 注册结果回调
        fragment.a((FragmentManager) getFragmentManager());
    }

}

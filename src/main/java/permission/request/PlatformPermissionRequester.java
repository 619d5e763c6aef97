/*
 * Starts a permission request by attaching a platform Fragment. The request type picks a fragment
 * that either asks for runtime permissions or starts an activity for a result, and the fragment
 * gets the permission list, a request code and the callback before it is attached.
 */
package permission.request;

import android.app.Activity;
import android.app.FragmentManager;

import app.util.RequestCodeAllocator;

import permission.callback.PermissionResultCallback;
import permission.request.fragment.PermissionFragment;
import permission.request.fragment.RequestPermissionsFragment;
import permission.request.fragment.StartActivityFragment;
import permission.request2.PermissionRequestType;

import java.util.List;

/**
 * 权限请求框架基于平台 Fragment 的实现类
 *
 */
public final class PlatformPermissionRequester extends BasePermissionRequester {

    public PlatformPermissionRequester(Activity activity, FragmentManager fragmentManager){
        super(activity, fragmentManager);
    }

    @Override
    public void request(List<String> permissionList, PermissionRequestType permissionRequestType, PermissionResultCallback callback){
        final PermissionFragment fragment;
        if (permissionRequestType == PermissionRequestType.REQUEST_PERMISSIONS) {
            fragment = new RequestPermissionsFragment();
        }else {
            fragment = new StartActivityFragment();
        }
        // The code comes from RequestCodeAllocator with 65535 passed in, and reaches the fragment
        // in its arguments along with the permission list.
        final int randomRequestCode = RequestCodeAllocator.obtainRequestCode(65535);
        fragment.setArguments(createArguments(permissionList, randomRequestCode));
        // Retaining the instance keeps the fragment, and the callback it holds, across
        // configuration changes.
        fragment.setRetainInstance(true);
        fragment.setRequestFlag(true);
        fragment.setCallback(callback); // 注册结果回调
        fragment.attach((FragmentManager) getFragmentManager());
    }
}

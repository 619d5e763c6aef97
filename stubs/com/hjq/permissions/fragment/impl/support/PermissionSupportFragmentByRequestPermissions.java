// Stand-in for XXPermissions' com.hjq.permissions.fragment.impl.support.PermissionSupportFragmentByRequestPermissions
// (XXPermissions is served by no registry).
package com.hjq.permissions.fragment.impl.support;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A headless fragment that shows the system permission dialog for the given names, then removes itself. */
public final class PermissionSupportFragmentByRequestPermissions extends Fragment {
    private String[] permissionNames;
    private Runnable onAnswered;
    private boolean requested;
    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> answered());

    public static void request(FragmentActivity activity, String[] permissionNames, Runnable onAnswered) {
        PermissionSupportFragmentByRequestPermissions fragment = new PermissionSupportFragmentByRequestPermissions();
        fragment.permissionNames = permissionNames;
        fragment.onAnswered = onAnswered;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (onAnswered == null) {
            // Re-created by the system after the request was made: nobody waits for this one.
            remove();
        } else if (!requested) {
            requested = true;
            launcher.launch(permissionNames);
        }
    }

    private void answered() {
        remove();
        if (onAnswered != null) onAnswered.run();
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

/*
 * Wraps the system's user profiles as UserProfile objects and reports each profile's quiet mode,
 * both through a UserManager looked up from the application context; getInstance builds a new
 * instance on every call.
 */
package compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

/** The device's user profiles, through UserManager. */
public class UserProfileManager {
    private final UserManager userManager;

    private UserProfileManager(Context context) {
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static UserProfileManager getInstance(Context context) {
        return new UserProfileManager(context.getApplicationContext());
    }

    public List<UserProfile> getUserProfiles() {
        List<UserProfile> profiles = new ArrayList<>();
        // One wrapper per handle, in the order UserManager returns them.
        for (UserHandle handle : userManager.getUserProfiles()) {
            profiles.add(new UserProfile(handle));
        }
        return profiles;
    }

    public boolean isQuietModeEnabled(UserProfile user) {
        return userManager.isQuietModeEnabled(user.handle);
    }
}

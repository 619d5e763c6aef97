package compat;

import android.os.UserHandle;

/** A user profile (the device owner, a work profile) whose apps the launcher lists. */
public class UserProfile {
    public final UserHandle handle;

    public UserProfile(UserHandle handle) {
        this.handle = handle;
    }
}

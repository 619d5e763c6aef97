/*
 * Immutable value for one linked account, holding a numeric id, a non-null email and an enabled
 * flag, and compared and hashed on all three fields.
 */
package connector;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorAccount {
    public final int id;

    public final String email;
    /**
     * No getter reads this field, yet it takes part in equals, hashCode and toString.
     */
    public final boolean enabled;

    /**
     * Rejects a null email immediately, which lets hashCode call email.hashCode() without a null
     * check.
     */
    public ConnectorAccount(int id, String email, boolean enabled) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.id = id;
        this.email = email;
        this.enabled = enabled;
    }

    public final int getId() {
        return this.id;
    }

    public final String getEmail() {
        return this.email;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectorAccount)) {
            return false;
        }
        ConnectorAccount other2 = (ConnectorAccount) other;
        if (this.id != other2.id || !Intrinsics.areEqual(this.email, other2.email) || this.enabled != other2.enabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((Integer.hashCode(this.id) * 31) + this.email.hashCode()) * 31) + Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return "ConnectorAccount(id=" + this.id + ", email=" + this.email + ", enabled=" + this.enabled + ")";
    }
}

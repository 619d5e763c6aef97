/*
 * Immutable description of one connector as shown in the list: id selects its label, provider
 * selects its icon, and whether accounts is empty decides between the bound and unbound layouts.
 * All four reference fields are checked for null at construction, and equality and hashing cover
 * all five fields, including the account list.
 */
package connector;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorUiItem {

    public final List<ConnectorAccount> accounts;

    public final String capability;
    /**
     * Read only by equals, hashCode and toString; no getter exposes it.
     */
    public final int bindType;

    public final String id;

    public final String provider;

    public ConnectorUiItem(String id, String provider, String capability, int bindType, List<ConnectorAccount> accounts) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(capability, "capability");
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        this.id = id;
        this.provider = provider;
        this.capability = capability;
        this.bindType = bindType;
        // The list is stored as given, not copied.
        this.accounts = accounts;
    }

    public final String getId() {
        return this.id;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final String getCapability() {
        return this.capability;
    }

    public final List<ConnectorAccount> getAccounts() {
        return this.accounts;
    }

    public final boolean hasAccounts() {
        // True once at least one account is present; the adapter uses this to show the account
        // list and unbind controls.
        return !this.accounts.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectorUiItem)) {
            return false;
        }
        ConnectorUiItem other2 = (ConnectorUiItem) other;
        // Accounts are compared with List equality, which in turn uses ConnectorAccount.equals, so
        // two items with the same accounts in a different order are not equal.
        if (!Intrinsics.areEqual(this.id, other2.id) || !Intrinsics.areEqual(this.provider, other2.provider) || !Intrinsics.areEqual(this.capability, other2.capability) || this.bindType != other2.bindType || !Intrinsics.areEqual(this.accounts, other2.accounts)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((((((this.id.hashCode() * 31) + this.provider.hashCode()) * 31) + this.capability.hashCode()) * 31) + Integer.hashCode(this.bindType)) * 31) + this.accounts.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectorUiItem(id=" + this.id + ", provider=" + this.provider + ", capability=" + this.capability + ", bindType=" + this.bindType + ", accounts=" + this.accounts + ")";
    }
}

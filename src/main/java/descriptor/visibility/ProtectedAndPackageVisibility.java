package descriptor.visibility;

import descriptors.DescriptorVisibility;
import descriptors.Visibilities;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared singleton via instance.
 */
public final class ProtectedAndPackageVisibility extends DescriptorVisibility {

    public static final ProtectedAndPackageVisibility instance = new ProtectedAndPackageVisibility();

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public Integer compareTo(DescriptorVisibility visibility) {
        // Compares with areEqual here, not identity.
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        // Not comparable with this visibility
        if (visibility == Visibilities.Internal.INSTANCE) {
            return null;
        }
        // Ranks above private and below every other visibility except Internal, which yields null.
        return Visibilities.INSTANCE.isPrivate(visibility) ? 1 : -1;
    }

    @Override
    public String getDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override
    public DescriptorVisibility getParent() {
        return Visibilities.Protected.INSTANCE;
    }
}

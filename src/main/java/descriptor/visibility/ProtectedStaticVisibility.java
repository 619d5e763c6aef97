package descriptor.visibility;

import descriptors.DescriptorVisibility;
import descriptors.Visibilities;

/**
 * Shared singleton via instance. It has no compareTo override, so ordering comes from
 * DescriptorVisibility.
 */
public final class ProtectedStaticVisibility extends DescriptorVisibility {

    public static final ProtectedStaticVisibility instance = new ProtectedStaticVisibility();

    public ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override
    public String getDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public DescriptorVisibility getParent() {
        // Parent is Protected, the same as the other protected variants.
        return Visibilities.Protected.INSTANCE;
    }
}

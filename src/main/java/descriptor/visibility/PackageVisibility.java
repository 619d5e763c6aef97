package descriptor.visibility;

import descriptors.DescriptorVisibility;
import descriptors.Visibilities;

/**
 * Shared singleton via instance.
 */
public final class PackageVisibility extends DescriptorVisibility {

    public static final PackageVisibility instance = new PackageVisibility();

    public PackageVisibility() {
        super("package", false);
    }

    @Override
    public Integer compareTo(DescriptorVisibility visibility) {
        if (this == visibility) {
            return 0;
        }
        // Ranks above private visibilities and below every other visibility that is not this one.
        return Visibilities.INSTANCE.isPrivate(visibility) ? 1 : -1;
    }

    @Override
    public String getDisplayName() {
        return "public/*package*/";
    }

    @Override
    public DescriptorVisibility getParent() {
        return Visibilities.Protected.INSTANCE;
    }
}

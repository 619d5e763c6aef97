package name.classid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lo.y_2;

/**
 * Identifies a class by package, an optional relative name and a short name.
 */
public final class ClassId {

    public final FqName packageName;

    public final FqName relativeClassName;

    public final Name shortName;

    /**
     * extraInfo and extraPackage take no part in equals, hashCode or toString, so ids that differ
     * only in these compare equal.
     */
    public final Query extraInfo;

    public final FqName extraPackage;


    public static final Name ROOT;

    public static final FqName ROOT_CLASS_ID;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    static {
        Name name = SpecialNames.rootName;
        ROOT = name;
        // ROOT_CLASS_ID is an FqName, not a ClassId, built from the root name.
        ROOT_CLASS_ID = FqName.Companion.topLevel(name);
    }

    public ClassId(FqName packageName, FqName relativeClassName, Name shortName, Query extraInfo, FqName extraPackage) {
        this.packageName = packageName;
        this.relativeClassName = relativeClassName;
        this.shortName = shortName;
        this.extraInfo = extraInfo;
        this.extraPackage = extraPackage;
    }

    public ClassId(FqName packageName, Name shortName) {
        // Leaves the relative name, extraInfo and extraPackage null.
        this(packageName, null, shortName, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassId)) {
            return false;
        }
        ClassId classId = (ClassId) obj;
        // Must use the same three fields as hashCode.
        return Intrinsics.areEqual(this.packageName, classId.packageName) &&
                Intrinsics.areEqual(this.relativeClassName, classId.relativeClassName) &&
                Intrinsics.areEqual(this.shortName, classId.shortName);
    }

    @Override
    public int hashCode() {
        // The seed 527 is 17*31. A null relative name contributes 0, matching equals on null.
        int hashCode = ((527 + this.packageName.hashCode()) * 31) + (this.relativeClassName == null ? 0
                : this.relativeClassName.hashCode());
        return (hashCode * 31) + this.shortName.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(y_2.J(this.packageName.asString(), '.', '/', false, 4, null));
        builder.append("/");
        FqName relativeName = this.relativeClassName;
        // A relative name is followed by "." before the short name. For example, Outer and Inner
        // give "Outer.Inner".
        if (relativeName != null) {
            builder.append(relativeName);
            builder.append(".");
        }
        builder.append(this.shortName);
        return builder.toString();
    }
}

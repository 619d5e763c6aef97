package name.classid;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Style and caches the parent once it is known.
 */
public final class FqName {

    public final Style fqName;

    /**
     * Cached parent. It is transient, and getParent rebuilds it when null.
     */
    public transient FqName parent;

    public static final FqName ROOT = new FqName("");

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final FqName topLevel(Name name) {
            Intrinsics.checkNotNullParameter(name, "shortName");
            Style unsafeName = Style.Companion.topLevel(name);
            return new FqName(unsafeName);
        }
    }

    public FqName(String fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        this.fqName = new Style(fqName, this);
    }

    public FqName(Style fqName, FqName parent) {
        this.fqName = fqName;
        this.parent = parent;
    }

    /**
     * The parent stays null until the first getParent call.
     */
    public FqName(Style fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        this.fqName = fqName;
    }


    public final String asString() {
        return this.fqName.asString();
    }

    public final FqName child(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Style childName = this.fqName.child(name);
        // The child records this as its parent, so its getParent never has to derive one.
        return new FqName(childName, this);
    }

    public final boolean isRoot() {
        return this.fqName.isRoot();
    }

    /**
     * Returns the cached parent if present. It throws on the root, and otherwise derives the
     * parent from the Style and caches it.
     */
    public final FqName getParent() {
        FqName qName = this.parent;
        if (qName != null) {
            return qName;
        }
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        FqName newParent = new FqName(this.fqName.parent());
        this.parent = newParent;
        return newParent;
    }

    public final List pathSegments() {
        return this.fqName.pathSegments();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FqName)) {
            return false;
        }
        // !(x ^ true) equals x. Names are equal exactly when their Style values are equal.
        return !(Intrinsics.areEqual(this.fqName, ((FqName) obj).fqName) ^ true);
    }

    public final Name getShortName() {
        return this.fqName.shortName();
    }

    public final Name getLastSegment() {
        return this.fqName.lastSegment();
    }

    public final boolean startsWith(Name name) {
        Intrinsics.checkNotNullParameter(name, "segment");
        return this.fqName.startsWith(name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: both rely only on the wrapped Style.
        return this.fqName.hashCode();
    }

    /**
     * Returns the wrapped Style itself, not a copy.
     */
    public final Style toUnsafe() {
        return this.fqName;
    }

    @Override
    public String toString() {
        return this.fqName.toString();
    }
}

/*
 * Represents the outcome of a verification as one of two immutable value types under an abstract
 * base that has no members of its own. Success carries a verified flag and the actual text, which
 * may be null. Failure carries a required code and an optional message. Each uses field-by-field
 * equality and a hash built with a multiplier of 31 in which a null string contributes 0, so
 * results built from the same values compare equal and hash alike.
 */
package com.bridevan.ospark.ui.ime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VerifyResult {
    public VerifyResult(DefaultConstructorMarker marker) {
        this();
    }

    public VerifyResult() {
    }

    public static final class Success extends VerifyResult {
        public final boolean verified;
        public final String actualText;

        /**
         * Neither argument is checked, so actualText may be null, and equals, hashCode and
         * toString all handle that case.
         */
        public Success(boolean verified, String actualText) {
            super(null);
            this.verified = verified;
            this.actualText = actualText;
        }

        public final boolean getVerified() {
            return verified;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Success)) return false;
            Success success = (Success) o;
            if (verified != success.verified) return false;
            if (!Intrinsics.areEqual(actualText, success.actualText)) return false;
            return true;
        }

        /**
         * Example: verified true with a null actualText gives 31 times Boolean.hashCode(true) plus
         * 0, that is 31 * 1231 = 38161.
         */
        public int hashCode() {
            int result = Boolean.hashCode(verified);
            int combined = 31 * result;
            String str = actualText;
            combined += (str != null ? str.hashCode() : 0);
            result = combined;
            return result;
        }

        public String toString() {
            return "Success(verified=" + verified + ", actualText=" + actualText + ")";
        }
    }

    public static final class Failure extends VerifyResult {
        public final String code;
        public final String message;

        /**
         * A null code is rejected with an exception; message is not checked and may be null.
         */
        public Failure(String code, String message) {
            super(null);
            Intrinsics.checkNotNullParameter(code, "code");
            this.code = code;
            this.message = message;
        }

        public final String getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Failure)) return false;
            Failure failure = (Failure) o;
            if (!Intrinsics.areEqual(code, failure.code)) return false;
            if (!Intrinsics.areEqual(message, failure.message)) return false;
            return true;
        }

        /**
         * The constructor guarantees that code is non-null, so it is hashed directly, and only
         * message needs the null guard, adding 0 when absent.
         */
        public int hashCode() {
            int result = code.hashCode();
            int combined = 31 * result;
            String str = message;
            combined += (str != null ? str.hashCode() : 0);
            result = combined;
            return result;
        }

        public String toString() {
            return "Failure(code=" + code + ", message=" + message + ")";
        }
    }
}

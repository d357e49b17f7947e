/*
 * Argument, state and null checks that throw IllegalArgumentException, IllegalStateException or
 * NullPointerException when a condition fails and otherwise return quietly. The message overloads
 * turn the message into text with String.valueOf, so a null message becomes "null". The template
 * overloads pass their arguments to MessageFormatter only when the check fails.
 */
package lib.common.core.base;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class Preconditions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, @NullableDecl String errorMessageTemplate, int errorMessageArg1, int errorMessageArg2) {
        if (!expression) {
            throw new IllegalArgumentException(MessageFormatter.format(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
        }
    }

    @NonNullDecl
    @CanIgnoreReturnValue
    public static <T> T checkNotNull(@NonNullDecl T reference) {
        // A null reference throws NullPointerException with no message; otherwise the same
        // reference is returned for inline use.
        Objects.requireNonNull(reference);
        return reference;
    }

    @NonNullDecl
    @CanIgnoreReturnValue
    public static <T> T checkNotNull(@NonNullDecl T reference, @NullableDecl Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        // This line is reached only for a null reference, so the message is turned into a string
        // only on failure.
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkState(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, @NullableDecl String errorMessageTemplate, @NullableDecl Object errorMessageArg) {
        if (!expression) {
            throw new IllegalStateException(MessageFormatter.format(errorMessageTemplate, errorMessageArg));
        }
    }
}

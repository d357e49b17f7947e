/*
 * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
 */
package lib.common.core.base;

import com.google.common.annotations.GwtCompatible;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class Equality extends StaticUtils {
    public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }
}

/*
 * Empty package-private abstract base for static utility classes such as Equality.
 */
package lib.common.core.base;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
abstract class StaticUtils {
}

/*
 * Builds messages without String.format, so only the literal %s is a placeholder. Other %
 * sequences pass through as text, and a bad template cannot throw a format exception.
 */
package lib.common.core.base;

import com.google.common.annotations.GwtCompatible;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
final class MessageFormatter extends StaticUtils {
    /**
     * Fills each "%s" of the template with the next argument, in order. Arguments left over are
     * appended in square brackets, e.g. format("a %s", 1, 2) gives "a 1 [2]". A null template is
     * read as "null".
     */
    static String format(@NullableDecl String template, @NullableDecl Object... args) {
        String text = String.valueOf(template);
        // Only a capacity hint: the template length plus 16 characters per argument.
        StringBuilder builder = new StringBuilder(text.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        // Each search starts after the previous placeholder and looks only in the template, so a
        // %s inside an argument is never filled. Once the arguments run out, any further %s stays
        // as it is; for example, format("%s %s", 1) gives "1 %s".
        for (int placeholder; i < args.length && (placeholder = text.indexOf("%s", start)) != -1; start = placeholder + 2) {
            builder.append(text, start, placeholder).append(args[i++]);
        }
        builder.append(text, start, text.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

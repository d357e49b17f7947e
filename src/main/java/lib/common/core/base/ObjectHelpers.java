/*
 * Builds toString output of the form SimpleName{v1, v2, ...} from values appended in order.
 * ToStringHelper keeps a singly linked list of Holder nodes behind an empty sentinel head. The
 * tail field points at the last node, so each append is constant time, and toString walks the list
 * starting from the node after the head.
 */
package lib.common.core.base;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class ObjectHelpers {
    public static ToStringHelper toStringHelper(Object obj) {
        // Only the simple class name is kept, and a null obj throws NullPointerException from
        // getClass.
        return new ToStringHelper(obj.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        private final String className;
        private final Holder head;
        private boolean omitNullValues;
        private Holder tail;

        private ToStringHelper(String className) {
            Holder holder = new Holder();
            this.head = holder;
            this.tail = holder;
            this.omitNullValues = false;
            this.className = Preconditions.checkNotNull(className);
        }

        private static final class Holder {
            @NullableDecl
            String name;
            @NullableDecl
            Holder next;
            @NullableDecl
            Object value;
        }

        private Holder newHolder() {
            Holder holder = new Holder();
            // The new node is linked after the current tail before tail moves to it, so every node
            // stays reachable from head.
            this.tail.next = holder;
            this.tail = holder;
            return holder;
        }

        private ToStringHelper addValue(@NullableDecl Object value) {
            newHolder().value = value;
            return this;
        }

        @CanIgnoreReturnValue
        public ToStringHelper add(@NullableDecl Object value) {
            // add sets no name, so values added this way print without a "name=" prefix.
            return addValue(value);
        }

        @Override
        public String toString() {
            boolean omitNullValuesSnapshot = this.omitNullValues;
            StringBuilder builder = new StringBuilder(32).append(this.className).append('{');
            String separator = "";
            // Example: add(1) then add(null) on a Foo gives "Foo{1, null}". The separator is empty
            // before the first printed value and a comma and space after that.
            for (Holder holder = this.head.next; holder != null; holder = holder.next) {
                Object value = holder.value;
                if (!omitNullValuesSnapshot || value != null) {
                    builder.append(separator);
                    String name = holder.name;
                    if (name != null) {
                        builder.append(name).append('=');
                    }
                    if (value == null || !value.getClass().isArray()) {
                        builder.append(value);
                    } else {
                        // Wrap the array so nested arrays are printed deeply, then strip the outer brackets
                        String arrayString = Arrays.deepToString(new Object[]{value});
                        // Example: an int[]{2, 3} becomes "[[2, 3]]" once wrapped, and dropping
                        // the first and last characters leaves "[2, 3]".
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    }
                    separator = ", ";
                }
            }
            return builder.append('}').toString();
        }
    }
}

/*
 * Plain JUnit tests of Equality, ObjectHelpers.toStringHelper and Preconditions, covering null
 * handling, deep printing of nested arrays and message formatting.
 */
package lib.common.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void equalHoldsForNullsAndEqualValuesOnly() {
        assertTrue(Equality.equal(null, null));
        assertTrue(Equality.equal("a", new String("a")));
        assertFalse(Equality.equal("a", null));
        assertFalse(Equality.equal(null, "a"));
    }

    @Test
    public void toStringHelperPrintsArraysDeeplyAndNulls() {
        // The output is the simple class name with the added values in braces. Nested arrays are
        // printed element by element, and a null value as null.
        String text = ObjectHelpers.toStringHelper(this).add(new int[] {1, 2}).add(null).add(new String[][] {{"a"}, {"b"}}).toString();
        assertEquals("HelpersTest{[1, 2], null, [[a], [b]]}", text);
    }

    @Test
    public void preconditionsFailWithFormattedMessages() {
        assertEquals("a", Preconditions.checkNotNull("a"));
        assertEquals("1 > 2", assertThrows(IllegalArgumentException.class, () -> Preconditions.checkArgument(false, "%s > %s", 1, 2)).getMessage());
        // Arguments left over after the template's %s slots are appended in brackets. A template
        // with no %s therefore gives "state [x]", and a null template gives "null [x]".
        assertEquals("state [x]", assertThrows(IllegalStateException.class, () -> Preconditions.checkState(false, "state", "x")).getMessage());
        assertEquals("null [x]", assertThrows(IllegalStateException.class, () -> Preconditions.checkState(false, null, "x")).getMessage());
        // With no arguments the template is kept as written, %s included.
        assertEquals("%s missing", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null, "%s missing")).getMessage());
    }
}

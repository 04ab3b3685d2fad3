/*
 * Checks that PriorityMapping turns every Priority into an int and back into the same Priority,
 * that VERY_LOW maps to 1, and that a value with no Priority, here 3, throws
 * IllegalArgumentException naming it.
 */
package priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.google.android.datatransport.Priority;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriorityMappingTest {
    @Test
    public void prioritiesRoundTripAndUnknownValuesFail() {
        assertEquals(1, PriorityMapping.toValue(Priority.VERY_LOW));
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        try {
            PriorityMapping.fromValue(3);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown Priority for value 3", expected.getMessage());
        }
    }
}

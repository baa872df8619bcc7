/*
 * Starts the app four times in one test and counts, for each start, the log lines under
 * ModernTracker that begin with sendEvent CONVERSION. All four starts share the app's stored data,
 * and the expected counts 1, 0, 0, 1 mean only the first and fourth starts send the event.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    @Test
    public void sendsConversionOnTheFirstAndEveryThirdStartAfter() {
        List<Integer> sent = new ArrayList<>();
        for (int start = 1; start <= 4; start++) {
            // The log is cleared before each start so each count covers one start only.
            ShadowLog.clear();
            new Launch();
            sent.add((int) ShadowLog.getLogsForTag("ModernTracker").stream()
                    .filter(log -> log.msg.startsWith("sendEvent CONVERSION")).count());
        }
        assertEquals(Arrays.asList(1, 0, 0, 1), sent);
    }
}

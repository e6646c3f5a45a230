/*
 * Checks that PredictionLogger sends a DEBUG message to the Logger it exposes, while a NONE level
 * or a null message publishes nothing. Messages are captured by an in-memory Handler attached only
 * for this test. The logger's level and handlers are restored in finally, because the logger is
 * shared beyond the test.
 */
package oracle.advancedanalytics.prediction.logger;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class PredictionLoggerTest {

    @Test
    public void logsAtItsLevelButNeverNoneNorNull() {
        final List<String> messages = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        handler.setLevel(Level.ALL);
        Logger logger = PredictionLogger.getLogger();
        Level oldLevel = logger.getLevel();
        // With the logger at FINE, the test expects the DEBUG message to be published. So DEBUG
        // must map to FINE or a more severe level.
        logger.setLevel(Level.FINE);
        logger.addHandler(handler);
        try {
            PredictionLogger.log(PredictionLogLevel.DEBUG, "Test", "method", "shown");
            PredictionLogger.log(PredictionLogLevel.NONE, "Test", "method", "hidden");
            // The cast fixes which log overload receives the null message.
            PredictionLogger.log(PredictionLogLevel.DEBUG, "Test", "method", (String) null);
        } finally {
            logger.removeHandler(handler);
            logger.setLevel(oldLevel);
        }
        assertEquals(1, messages.size());
        assertEquals("shown", messages.get(0));
    }
}

/*
 * Pins SentryPatternLog4J's layout: the PROCAISSE_LOG prefix, version, level, raw millisecond
 * timestamp, message and logger name, each followed by one space.
 */
package fr.brivevio.procaisse.log;

import static org.junit.Assert.assertEquals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class SentryPatternLog4JTest {
    @Test
    public void formatsEventWithoutThrowable() {
        // A null throwable covers the case with no stack trace.
        LoggingEvent event = new LoggingEvent("x", Logger.getLogger("till"), Level.INFO, "sale closed", null);
        assertEquals("PROCAISSE_LOG : 8.0.57 INFO " + event.timeStamp + " sale closed till ",
                new SentryPatternLog4J().format(event));
    }
}

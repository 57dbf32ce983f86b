/*
 * Log4j layout that writes each event as one line: a PROCAISSE_LOG prefix, then the version,
 * level, timestamp, message and logger name. While formatting, it also passes any throwable
 * attached to the event to SentryLogger.
 */
package fr.brivevio.procaisse.log;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class SentryPatternLog4J extends PatternLayout
{

    public String format(LoggingEvent logEvent)
    {
        ThrowableInformation throwableInfo = logEvent.getThrowableInformation();
        // Events logged without an exception have no ThrowableInformation, so throwable stays
        // null.
        Throwable throwable = throwableInfo != null ? throwableInfo.getThrowable() : null;

        System.out.println(">>>>>> : SentryPatternLog4J TEST : " + logEvent.toString() + ", " + (throwable != null ? throwable.getMessage() : null));

        StringBuffer formattedEvent = new StringBuffer();

        formattedEvent.append("PROCAISSE_LOG : ");
        formattedEvent.append("8.0.57").append(" ");
        formattedEvent.append(logEvent.getLevel()).append(" ");
        // timeStamp is written as the raw number of milliseconds since the epoch, with no date
        // formatting.
        formattedEvent.append(logEvent.timeStamp).append(" ");
        formattedEvent.append(logEvent.getMessage()).append(" ");
        formattedEvent.append(logEvent.getLoggerName()).append(" ");

        // Because the send happens inside format, the exception goes to Sentry each time an
        // appender formats this event.
        if (throwable != null)
        {
            SentryLogger.getInstance().log(throwable);
        }

        return formattedEvent.toString();
    }
}

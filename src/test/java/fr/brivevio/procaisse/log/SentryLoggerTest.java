/*
 * Checks end to end that log4j errors and direct SentryLogger calls become events posted to a
 * local HTTPS Sentry server on port 443, carrying till context taken from AppLocal and
 * BasicStorage. It also checks that nothing arrives when that server is down. Each test gets a
 * freshly started server that is stopped afterwards, and the test reads events from the
 * SentryServer.events queue in arrival order.
 */
package fr.brivevio.procaisse.log;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.license4j.LicenseText;
import com.openbravo.basic.BasicStorage;
import com.openbravo.pos.forms.AppLocal;
import com.openbravo.pos.ticket.MarqueNFC;
import com.sun.net.httpserver.HttpServer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import sentry.SentryServer;

public class SentryLoggerTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // On Unix-like systems, binding a port below 1024 usually needs elevated rights.
        server = SentryServer.start(443);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    // finds each pattern in the next event's JSON, read with ' for "
    private static void assertNextEventHas(String... patterns) throws Exception {
        // Blocks for up to 10 seconds waiting for the next posted event.
        String event = SentryServer.events.poll(10, TimeUnit.SECONDS).replace('"', '\'');
        // Each pattern is a regex searched anywhere in the event, so key order does not matter and
        // \d+ accepts any run of digits.
        for (String pattern : patterns)
            assertTrue(pattern, Pattern.compile(pattern).matcher(event).find());
    }

    @Test
    public void loggedErrorReachesSentryWithTillContext() throws Exception {
        // The stored MarqueNFC shows up in the event through its default toString (class name, @,
        // hash), hence the prefix-only pattern.
        BasicStorage.putObject("MARQUE_NF_INSTANCE", new MarqueNFC());
        AppLocal.phoneRestaurant = "0555";
        Logger.getLogger("till").error("sale failed", new IllegalStateException("printer jammed"));
        // With no license text set, the expected values are server_name 'demo company' and id '0',
        // the value getActivationId returns without a license.
        assertNextEventHas("'message':'printer jammed'", "'server_name':'demo company'", "'release':'8.0.57'",
                "'id':'0'", "'Teamviwer_id':'\\d+'", "'phoneTicket':'0555'", "'databaseVersion':'3.93.59'",
                "'softwareVersion':'8.0.57'", "'marqueNFC':'com.openbravo.pos.ticket.MarqueNFC@");
    }

    @Test
    public void licenceGivesServerNameAndExtras() throws Exception {
        AppLocal.licenseText = new LicenseText();
        AppLocal.licenseText.setUserCompany("Cafe Brive");
        AppLocal.licenseText.setUserEMail("till@brive.example");
        try {
            SentryLogger.getInstance().log(new Exception("drawer"));
        } finally {
            // Reset in finally so the license cannot leak into later tests, which expect the
            // no-license defaults.
            AppLocal.licenseText = null;
        }
        assertNextEventHas("'server_name':'Cafe Brive'", "'licenseCompany':'Cafe Brive'", "'licenseEmail':'till@brive.example'");
    }

    @Test
    public void exceptionIsDroppedWhenHostDoesNotAnswer() throws Exception {
        // With the server stopped, the connection is refused, so no event should arrive within 2
        // seconds.
        server.stop(0);
        SentryLogger.getInstance().log(new Exception("offline"));
        assertNull(SentryServer.events.poll(2, TimeUnit.SECONDS));
    }
}

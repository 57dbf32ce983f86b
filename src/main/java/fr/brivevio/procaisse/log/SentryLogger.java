/*
 * Sends exceptions to a Sentry server through one client, built once from a fixed DSN, and
 * attaches licence, NFC-mark and version details to each report. log checks that the host is
 * reachable, then getContextAndFillExtra calls fillInfosExtra and copies its map into the client's
 * context as tags and extras before the client sends. The InfoUserLog and MarqueNFC objects are
 * kept across calls, so values written once stay in later reports.
 */
package fr.brivevio.procaisse.log;

import com.openbravo.basic.BasicStorage;
import com.openbravo.pos.forms.AppLocal;
import com.openbravo.pos.ticket.MarqueNFC;
import com.openbravo.pos.util.LogToFile;
import com.utils.NetworkUtils;

import io.sentry.SentryClient;
import io.sentry.SentryClientFactory;
import io.sentry.context.Context;

import java.util.Map;

public class SentryLogger {
    private final String SENTRY_HOST = "sentry.vendor.example";

    private final String SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@sentry.vendor.example/2";
    private SentryClient sentry = null;
    private InfoUserLog mInfoUserLog = null;

    private MarqueNFC marqueNFCDB = null;

    private static SentryLogger mInstance = null;

    private SentryLogger() {
        sentry = SentryClientFactory.sentryClient(SENTRY_DSN);
    }

    /**
     * The instance is created on the first call, and the constructor builds the Sentry client at
     * that point; every later call returns the same object.
     */
    public static SentryLogger getInstance() {
       if ( mInstance == null ) {
           mInstance = new SentryLogger();
       }
        return mInstance;
    }

    /**
     * NetworkUtils probes the Sentry host, and log uses the result to decide whether to send.
     */
    private boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(SENTRY_HOST, 443, 5000);
    }

    private Map<String,Object> fillInfosExtra() {
        // BasicStorage is read only while no mark has been found; once one is stored, later calls
        // reuse it.
        if ( marqueNFCDB == null ) {
            if ( BasicStorage.contains("MARQUE_NF_INSTANCE"))
                marqueNFCDB = (MarqueNFC) BasicStorage.getObject("MARQUE_NF_INSTANCE");
        }

        if ( mInfoUserLog == null ) {
            mInfoUserLog = new InfoUserLog();
        }
        // A mark already held by the cached InfoUserLog is kept and not replaced.
        if ( mInfoUserLog.getMarqueNFC() == null ) {
            mInfoUserLog.setMarqueNFC(marqueNFCDB);
        }

        mInfoUserLog.setDatabaseVersion("3.93.59");
        mInfoUserLog.setSoftwareVersion("8.0.57");

        // Without a loaded licence the licence fields are left as they were, possibly values from
        // an earlier call.
        if ( AppLocal.licenseText != null ) {
            mInfoUserLog.setLicenseEmail(AppLocal.licenseText.getUserEMail());
            mInfoUserLog.setLicenseCompany(AppLocal.licenseText.getUserCompany());
            mInfoUserLog.setLicenseFullName(AppLocal.licenseText.getUserFullName());
            mInfoUserLog.setLicenseId(AppLocal.licenseText.getLicenseID());
            mInfoUserLog.setLicenseActivationId(AppLocal.licenseText.getActivationID());
        }

        mInfoUserLog.setPhoneTicket(AppLocal.phoneRestaurant);

        return mInfoUserLog.asMap();
    }

    private Context getContextAndFillExtra() {
        Context context = sentry.getContext();

        Map<String,Object> data = fillInfosExtra();

        // Concatenating with an empty string turns the activation id into text, so a null
        // reference becomes the string null.
        context.addTag("id", (AppLocal.getActivationId()+""));
        context.addTag("Teamviwer_id", LogToFile.getTeamViewerId());

        // The context belongs to the shared client, so extras from earlier calls remain and
        // same-named keys are overwritten.
        for (Map.Entry<String,Object> entry : data.entrySet()) {
            context.addExtra(entry.getKey(), entry.getValue());
        }

        return context;
    }

    public void log(Throwable e) {
        // The exception is sent only when the Sentry host answers on port 443 within 5000 ms.
        // Otherwise it is dropped here and not kept for a later call.
        if ( isNetworkConnected() ) {
            System.out.println("++++ send exception to sentry");
            // fills the client's shared context with tags and extras before sending
            getContextAndFillExtra();
            sentry.setRelease("8.0.57");
            // When no licence is loaded, the server name falls back to a fixed placeholder company
            // name.
            sentry.setServerName(AppLocal.licenseText != null ? AppLocal.licenseText.getUserCompany() :  "demo company");
            sentry.sendException(e);
        }
    }
}

/*
 * Collects user and license details for one log record in a map under fixed keys. Each setter
 * overwrites its own key, and asMap returns the live map rather than a copy, so later setter calls
 * show through it.
 */
package fr.brivevio.procaisse.log;

import com.openbravo.pos.ticket.MarqueNFC;

import java.util.LinkedHashMap;
import java.util.Map;

public class InfoUserLog {
    /**
     * LinkedHashMap keeps keys in first-set order; setting a key again keeps its original
     * position.
     */
    private final Map<String,Object> values = new LinkedHashMap<>();

    /**
     * Null until setMarqueNFC has been called.
     */
    public MarqueNFC getMarqueNFC() { return (MarqueNFC) values.get("marqueNFC"); }
    public void setMarqueNFC(MarqueNFC marqueNFC) { values.put("marqueNFC", marqueNFC); }
    public void setDatabaseVersion(String version) { values.put("databaseVersion", version); }
    public void setSoftwareVersion(String version) { values.put("softwareVersion", version); }
    public void setLicenseEmail(String email) { values.put("licenseEmail", email); }
    public void setLicenseCompany(String company) { values.put("licenseCompany", company); }
    public void setLicenseFullName(String fullName) { values.put("licenseFullName", fullName); }
    /**
     * The long is boxed to Long when stored in the map.
     */
    public void setLicenseId(long id) { values.put("licenseId", id); }
    public void setLicenseActivationId(long id) { values.put("licenseActivationId", id); }
    public void setPhoneTicket(String phone) { values.put("phoneTicket", phone); }

    public Map<String,Object> asMap() {
        return values;
    }
}

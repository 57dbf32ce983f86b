/*
 * Global mutable settings; getActivationId returns 0 while no license text is set.
 */
package com.openbravo.pos.forms;

import com.license4j.LicenseText;

public class AppLocal {
    public static LicenseText licenseText = null;
    public static String phoneRestaurant = null;

    public static long getActivationId() {
        return licenseText != null ? licenseText.getActivationID() : 0;
    }
}

/* Stands in for the host server's licence helpers. The stand-in holds no licence and keeps no
 * licence dates, so every licence counts as expired. */
package org.fenlario.license;

public class PlatformLicense {
    public static boolean isLicenseExpired(LicenseInfo info) {
        return true;
    }
}

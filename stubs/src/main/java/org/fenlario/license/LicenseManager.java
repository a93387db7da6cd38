/* Stands in for the host server's licence manager. It holds no licence: every add-on check
 * refuses, and there is no way to install one. */
package org.fenlario.license;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManager {
    public ErrorCode checkAddonAvailability(String moduleName) {
        return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED, "no licence for add-on module[%s] is installed", moduleName);
    }

    public List<LicenseInfo> getLicenseAddOns() {
        return Collections.emptyList();
    }
}

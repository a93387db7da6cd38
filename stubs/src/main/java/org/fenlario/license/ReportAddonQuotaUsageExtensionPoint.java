/* Stands in for the host server's hook through which an add-on module reports its licence usage. */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.message.Message;
import org.fenlario.license.entity.LicenseUsageDetailView;

public interface ReportAddonQuotaUsageExtensionPoint {
    String getModuleName();

    AddonLicenseUsedResource getAddonLicenseUsedResource();

    List<LicenseUsageDetailView> generateAddOnUsageDetails(String quotaType);

    List<LicenseQuotaMessageHandler<? extends Message>> getLicenseQuotaMessageHandlers();
}

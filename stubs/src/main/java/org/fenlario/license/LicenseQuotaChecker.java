/* Stands in for the host server's licence quota checker: a message that needs quota of an add-on
 * module is refused when the module's usage (reported by its ReportAddonQuotaUsageExtensionPoint)
 * plus what the message needs exceeds the installed licences' VM count. As an API interceptor it
 * refuses a message that a module's quota handlers check unless the module's licence is there and
 * its quota allows. The stand-in licence manager holds no licence, so any such message is refused. */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.springframework.beans.factory.annotation.Autowired;

public class LicenseQuotaChecker implements ApiMessageInterceptor {
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private LicenseManager licMgr;

    private ReportAddonQuotaUsageExtensionPoint reporterOf(String module) {
        for (ReportAddonQuotaUsageExtensionPoint ext : pluginRgty.getExtensionList(ReportAddonQuotaUsageExtensionPoint.class)) {
            if (module.equals(ext.getModuleName())) {
                return ext;
            }
        }
        return null;
    }

    /** What the message needs of the module's quota; empty when it needs none. */
    public AddonQuotaStruct requireQuota(String module, APIMessage msg) {
        ReportAddonQuotaUsageExtensionPoint ext = reporterOf(module);
        if (ext == null) {
            return new AddonQuotaStruct();
        }
        for (LicenseQuotaMessageHandler<?> h : ext.getLicenseQuotaMessageHandlers()) {
            if (h.needCheck(msg)) {
                return h.requiredQuota(new LicenseQuotaOccupyRequest(msg, ext.getAddonLicenseUsedResource()));
            }
        }
        return new AddonQuotaStruct();
    }

    /** An error when the message needs more of the module's quota than the licences leave, else null. */
    public ErrorCode checkQuota(String module, APIMessage msg) {
        AddonQuotaStruct required = requireQuota(module, msg);
        if (required.getVmNum() == 0) {
            return null;
        }
        long licensed = licMgr.getLicenseAddOns().stream().filter(l -> l.isAddOnModule(module))
                .mapToLong(l -> l.getVmNum() == null ? 0 : l.getVmNum()).sum();
        long used = reporterOf(module).getAddonLicenseUsedResource().getConsumeQuotaStruct().getVmNum();
        if (used + required.getVmNum() > licensed) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED, "add-on module[%s] licence quota exceeded: %s VM(s) licensed, %s used, %s more needed",
                    module, licensed, used, required.getVmNum());
        }
        return null;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        for (ReportAddonQuotaUsageExtensionPoint ext : pluginRgty.getExtensionList(ReportAddonQuotaUsageExtensionPoint.class)) {
            if (ext.getLicenseQuotaMessageHandlers().stream().anyMatch(h -> h.needCheck(msg))) {
                ErrorCode err = licMgr.checkAddonAvailability(ext.getModuleName());
                err = err != null ? err : checkQuota(ext.getModuleName(), msg);
                if (err != null) {
                    throw new ApiMessageInterceptionException(err);
                }
            }
        }
        return msg;
    }
}

/*
 * Gates CDP API messages on a CDP add-on license and reports CDP usage against that license. As a
 * global API interceptor at the front position, it checks each listed message. The check first
 * looks for a non-expired license add-on for module "cdp". It then counts VM CDP tasks that are
 * enabled and not stopped, and rejects the message by throwing ApiMessageInterceptionException
 * when that count is over the limit. The same count feeds the add-on quota report.
 * generateAddOnUsageDetails lists the distinct resources behind those tasks, one unit each.
 */
package org.fenlario.storage.cdp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUnprotectVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.license.AddonLicenseUsedResource;
import org.fenlario.license.AddonQuotaStruct;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseManager;
import org.fenlario.license.LicenseQuotaMessageHandler;
import org.fenlario.license.PlatformLicense;
import org.fenlario.license.ReportAddonQuotaUsageExtensionPoint;
import org.fenlario.license.entity.LicenseUsageDetailView;

public class LicenseChecker implements ReportAddonQuotaUsageExtensionPoint, GlobalApiMessageInterceptor {
    @Autowired
    private LicenseManager licMgr;

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Only these eleven message types are checked; all other messages pass through this
        // interceptor.
        return Arrays.asList(
                APIEnableCdpTaskMsg.class,
                APIUpdateCdpTaskMsg.class,
                APICreateCdpPolicyMsg.class,
                APICreateCdpTaskMsg.class,
                APIDeleteCdpTaskDataMsg.class,
                APIMountVmInstanceRecoveryPointMsg.class,
                APIProtectVmInstanceRecoveryPointMsg.class,
                APIRevertVmFromCdpBackupMsg.class,
                APIUnprotectVmInstanceRecoveryPointMsg.class,
                APIUnmountVmInstanceRecoveryPointMsg.class,
                APIUpdateCdpPolicyMsg.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The message is returned unchanged; the only effect of the check is the possible
        // exception.
        validateAllCdpMsgLicense(msg);
        return msg;
    }

    protected void validateAllCdpMsgLicense(APIMessage msg) {
        ErrorCode errCode = checkLicense(msg);
        if (errCode != null) {
            throw new ApiMessageInterceptionException(errCode);
        }
    }


    @Override
    public String getModuleName() {
        // The module name is used both to label the usage report and to find the matching license
        // add-on.
        return "cdp";
    }

    @Override
    public AddonLicenseUsedResource getAddonLicenseUsedResource() {
        AddonQuotaStruct quotaStruct = new AddonQuotaStruct();
        // Counts tasks, not resources: the task must be of type VM, in state Enabled and have any
        // status other than Stopped.
        int num = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                .eq(CdpTaskVO_.state, CdpTaskState.Enabled)
                .notEq(CdpTaskVO_.status, CdpTaskStatus.Stopped)
                .count().intValue();
        quotaStruct.setVmNum(num);
        return new AddonLicenseUsedResource(this.getModuleName(), quotaStruct);
    }

    @Override
    public List<LicenseUsageDetailView> generateAddOnUsageDetails(String quotaType) {
        // Only the "VM" quota type has details; any other type yields an empty list.
        if (!"VM".equals(quotaType)) {
            return Collections.emptyList();
        }

        // Joins tasks to their resource refs on task uuid, using the same filters as the count,
        // and selects the task uuid and the resource uuid.
        List<Tuple> tuples = Q.New(CdpTaskVO.class, CdpTaskResourceRefVO.class)
                .table0()
                .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                .eq(CdpTaskVO_.state, CdpTaskState.Enabled)
                .notEq(CdpTaskVO_.status, CdpTaskStatus.Stopped)
                .eq(CdpTaskVO_.uuid)
                .table1(CdpTaskResourceRefVO_.taskUuid)
                .table1()
                .select(CdpTaskResourceRefVO_.taskUuid, CdpTaskResourceRefVO_.resourceUuid)
                .listTuple();

        // Column 1 is the resource uuid, and distinct makes a resource referenced by several tasks
        // appear once, each with usage 1.
        return tuples.stream()
                .map(t -> (String) t.get(1, String.class))
                .distinct()
                .map(uuid -> new LicenseUsageDetailView().usedByResource(VmInstanceVO.class.getSimpleName(), uuid).withUsage(1L))
                .collect(Collectors.toList());
    }

    @Override
    public List<LicenseQuotaMessageHandler<? extends Message>> getLicenseQuotaMessageHandlers() {
        return Collections.emptyList();
    }

    private Optional<LicenseInfo> getCdpLicenseInfo() {
        String moduleName = getModuleName();
        // Takes the first add-on for module "cdp" that is not expired.
        return licMgr.getLicenseAddOns().stream().filter(info -> info.isAddOnModule(moduleName) && !PlatformLicense.isLicenseExpired(info)).findFirst();
    }

    private ErrorCode checkLicense(APIMessage msg) {

        Optional<LicenseInfo> cdpLicense = getCdpLicenseInfo();
        if (!cdpLicense.isPresent()) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Available License not found, please apply addon license for product CDP.");
        }

        // Usage is recounted from the database on every intercepted message.
        long cdpUsedVmNum = getAddonLicenseUsedResource().getConsumeQuotaStruct().getVmNum();
        // The licensed VM count is read as an int and widened to long.
        long allowedVmNum = cdpLicense.get().getVmNum().intValue();

        boolean violated;
        // Enabling adds a VM, so it needs free room. For example, with 5 allowed, 5 in use rejects
        // an enable. Other messages are rejected only once usage is already over the limit: 5 in
        // use passes, 6 is rejected.
        if (msg instanceof APIEnableCdpTaskMsg) {
            violated = cdpUsedVmNum >= allowedVmNum;
        } else {
            violated = cdpUsedVmNum >= allowedVmNum + 1;
        }

        if (violated) {
            // The format arguments are the allowed count first, then the used count.
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Insufficient CDP VM number licensed. Your license permits %d CDP VM, there are %d CDP VM used. You can stop or disable some CDP tasks or apply a new license.", allowedVmNum, cdpUsedVmNum);
        }

        // Null means the message is allowed.
        return null;
    }
}

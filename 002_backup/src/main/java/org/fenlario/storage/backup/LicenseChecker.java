/*
 * Gates backup-related requests behind the DisasterRecovery add-on license and reports how much of
 * its VM quota is in use. Usage is counted per VM: getBackupQuota finds volumes that have a backup
 * on a backup storage or are targeted by a backup scheduler job, and groups them by owning VM. On
 * start, init registers one quota handler per message type. Each handler works out the extra VM
 * count a message would add by checking whether the affected VM is already in that usage map, so a
 * VM that already holds quota costs nothing more. checkLicense checks add-on availability first,
 * then quota.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.Component;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.fenlario.header.scheduler.SchedulerJobVO_;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.APIAttachDataVolumeToVmMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.AddonLicenseUsedResource;
import org.fenlario.license.AddonQuotaStruct;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseManager;
import org.fenlario.license.LicenseQuotaChecker;
import org.fenlario.license.LicenseQuotaMessageHandler;
import org.fenlario.license.LicenseQuotaOccupyRequest;
import org.fenlario.license.ReportAddonQuotaUsageExtensionPoint;
import org.fenlario.license.entity.LicenseUsageDetailView;
import org.fenlario.scheduler.APICreateSchedulerJobMsg;
import org.fenlario.scheduler.APIRunSchedulerTriggerMsg;
import org.fenlario.scheduler.CreateSchedulerJobMsg;
import org.fenlario.scheduler.SchedulerFacade;
import org.fenlario.utils.CollectionUtils;

public class LicenseChecker implements ReportAddonQuotaUsageExtensionPoint, Component {
    @Autowired
    LicenseManager licMgr;
    @Autowired
    LicenseQuotaChecker licQuotaChecker;
    @Autowired
    SchedulerFacade schedulerFacade;

    /**
     * Filled by init when the component starts; it stays empty until then, so
     * getLicenseQuotaMessageHandlers returns nothing useful before start.
     */
    private final List<LicenseQuotaMessageHandler<? extends Message>> licenseQuotaMessageHandlers = new ArrayList<>();

    private static final List<String> needCheckAddonQutaJobTypes = Arrays.asList("vmBackup", "volumeBackup", "rootVolumeBackup");
    /**
     * Class names of the three job types above, used by containBackUpJob to spot backup jobs among
     * existing scheduler jobs; CreateDatabaseBackupJob is not in this list, though getBackupQuota
     * counts it.
     */
    private static final List<String> needCheckAddonQutaJobClassNames = Arrays.asList(CreateVmBackupJob.class.getName(), CreateVolumeBackupJob.class.getName(), CreateRootVolumeBackupJob.class.getName());

    void init() {
        licenseQuotaMessageHandlers.add(new LicenseQuotaMessageHandler<>(APICreateVmBackupMsg.class)
                .addMessageRequiredQuotaHandler(msg -> getRequiredAddonQuota(msg)));

        licenseQuotaMessageHandlers.add(new LicenseQuotaMessageHandler<>(APICreateVolumeBackupMsg.class)
                .addMessageRequiredQuotaHandler(msg -> getRequiredAddonQuota(msg)));

        // Scheduler job creation is quota-checked only when the job type is one of
        // needCheckAddonQutaJobTypes; any other job type passes with no check.
        licenseQuotaMessageHandlers.add(new LicenseQuotaMessageHandler<>(APICreateSchedulerJobMsg.class)
                .addMessageRequiredQuotaHandler(msg -> getRequiredAddonQuota(msg))
                .addCheckCondition(msg -> needCheckAddonQutaJobTypes.contains(((APICreateSchedulerJobMsg) msg).getType())));

        licenseQuotaMessageHandlers.add(new LicenseQuotaMessageHandler<>(CreateSchedulerJobMsg.class)
                .addMessageRequiredQuotaHandler(msg -> getRequiredAddonQuota(msg))
                .addCheckCondition(msg -> needCheckAddonQutaJobTypes.contains(((CreateSchedulerJobMsg) msg).getType())));

        // Attaching a data volume is checked only when requiredNewQuota finds the attach would add
        // a VM to the usage map.
        licenseQuotaMessageHandlers.add(new LicenseQuotaMessageHandler<>(APIAttachDataVolumeToVmMsg.class)
                .addMessageRequiredQuotaHandler(msg -> getRequiredAddonQuota(msg))
                .addCheckCondition(msg -> requiredNewQuota(AddOnModuleType.DisasterRecovery.name, (APIAttachDataVolumeToVmMsg) msg)));

        // Running a trigger has no quota calculation of its own and is checked only when at least
        // one job it fires is a backup job; job uuids on the message take precedence, otherwise
        // the trigger's jobs are looked up by its uuid.
        licenseQuotaMessageHandlers.add(new LicenseQuotaMessageHandler<>(APIRunSchedulerTriggerMsg.class)
                .addCheckCondition(msg -> containBackUpJob(((APIRunSchedulerTriggerMsg) msg).getJobUuids() != null ? ((APIRunSchedulerTriggerMsg) msg).getJobUuids() : schedulerFacade.getJobUuids(((APIRunSchedulerTriggerMsg) msg).getUuid()))));
    }

    /**
     * An unavailable add-on is reported as LICENSE_NOT_PERMITTED, carrying the license manager's
     * details, before any quota is computed.
     */
    void checkLicense(APIMessage msg) {
        ErrorCode err = licMgr.checkAddonAvailability(AddOnModuleType.DisasterRecovery.name);
        if (err != null) {
            throw new OperationFailureException(Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED, err.getDetails()));
        }

        checkAddonQuota(msg);
    }

    void checkAddonQuota(APIMessage msg) {
        ErrorCode err = licQuotaChecker.checkQuota(AddOnModuleType.DisasterRecovery.name, msg);
        if (err != null) {
            throw new OperationFailureException(err);
        }
    }

    /**
     * True when the requirement reported for msg differs from a freshly built AddonQuotaStruct,
     * meaning the message would consume quota.
     */
    private boolean requiredNewQuota(String module, APIMessage msg) {
        AddonQuotaStruct addonQuotaStruct = licQuotaChecker.requireQuota(module, msg);
        AddonQuotaStruct emptyQuota = new AddonQuotaStruct();
        return !addonQuotaStruct.equalsQuota(emptyQuota);
    }

    @Override
    public AddonLicenseUsedResource getAddonLicenseUsedResource() {
        AddonQuotaStruct quotaStruct = new AddonQuotaStruct();
        Map<String, Set<String>> backupQuota = getBackupQuota();
        // Volumes with no VM are grouped under a null key; removing it keeps them out of the VM
        // count, e.g. keys {vm1, vm2, null} give 2.
        backupQuota.keySet().removeIf(Objects::isNull);
        quotaStruct.setVmNum(backupQuota.size());

        return new VolumeBackupLicenseUsedResource(getModuleName(), quotaStruct, getBackupQuota());
    }

    @Override
    public List<LicenseUsageDetailView> generateAddOnUsageDetails(String quotaType) {
        // Only the VM quota type has per-resource details; any other type yields an empty list.
        if (!"VM".equals(quotaType)) {
            return new ArrayList<>();
        }
        Map<String, Set<String>> backupQuota = getBackupQuota();
        // One row per VM with usage 1, however many of its volumes are counted; the null key of
        // unattached volumes is dropped.
        return CollectionUtils.transformAndRemoveNull(backupQuota.keySet(),
                vmUuid -> vmUuid == null ? null : new LicenseUsageDetailView()
                        .usedByResource(VmInstanceVO.class.getSimpleName(), vmUuid)
                        .withUsage(1L));
    }

    @Override
    public String getModuleName() {
        return AddOnModuleType.DisasterRecovery.name;
    }

    // maps vm uuid to the uuids of its volumes that have backups or backup scheduler jobs
    public static Map<String, Set<String>> getBackupQuota() {
        // Database backup jobs also occupy quota here, beyond the three classes in
        // needCheckAddonQutaJobClassNames.
        List<String> jobClassNames = Arrays.asList(CreateVmBackupJob.class.getName(), CreateVolumeBackupJob.class.getName(), CreateRootVolumeBackupJob.class.getName(), CreateDatabaseBackupJob.class.getName());
        // A volume counts if one of its backups is recorded on an existing backup storage, or if a
        // scheduler job of the listed classes targets it; either condition is enough, and each
        // volume row appears once.
        List<Tuple> tuples = SQL.New("select vo.vmInstanceUuid,vo.uuid from VolumeVO vo " +
                "where uuid in (select DISTINCT(vb.volumeUuid) from VolumeBackupVO vb where uuid in (select DISTINCT(vsr.volumeBackupUuid) from VolumeBackupStorageRefVO vsr, BackupStorageVO bs where bs.uuid = vsr.backupStorageUuid)) " +
                "or uuid in (select sj.targetResourceUuid from SchedulerJobVO sj where jobClassName in (:jobClassName))", Tuple.class)
                .param("jobClassName", jobClassNames)
                .list();

        Map<String, Set<String>> map = new HashMap<>();
        tuples.forEach(tuple -> {
            // Groups volume uuids by VM uuid; rows (vm1,volA),(vm1,volB),(null,volC) give
            // {vm1:[volA,volB], null:[volC]}, since HashMap accepts a null key.
            Set<String> volumeUuids = map.getOrDefault(tuple.get(0, String.class), new HashSet<>());
            volumeUuids.add(tuple.get(1, String.class));
            map.put(tuple.get(0, String.class), volumeUuids);
        });
        return map;
    }

    public List<LicenseQuotaMessageHandler<? extends Message>> getLicenseQuotaMessageHandlers() {
        return licenseQuotaMessageHandlers;
    }

    /**
     * Computes the extra VM quota msg would need on top of the request's occupied resources; a
     * null request, another module or an unmatched message yields an empty struct. The cast below
     * relies on the occupied resources being a VolumeBackupLicenseUsedResource, as
     * getAddonLicenseUsedResource builds.
     */
    private static AddonQuotaStruct getRequiredAddonQuota(LicenseQuotaOccupyRequest request) {
        AddonQuotaStruct addonQuotaStruct = new AddonQuotaStruct();
        if (request == null) {
            return addonQuotaStruct;
        }
        Message msg = request.getMsg();
        AddonLicenseUsedResource resources = request.getOccupiedResources();
        String addonName = resources.getModule();
        if (AddOnModuleType.DisasterRecovery.name.equals(addonName)) {
            Map<String, Set<String>> resourcesInfo = ((VolumeBackupLicenseUsedResource)resources).getResourcesInfo();
            // A VM backup is attributed to the VM owning its root volume, resolved by the overload
            // below.
            if (msg instanceof APICreateVmBackupMsg) {
                return getRequiredAddonQuota(((APICreateVmBackupMsg) msg).getRootVolumeUuid(), resourcesInfo);
            } else if (msg instanceof APICreateVolumeBackupMsg) {
                return getRequiredAddonQuota(((APICreateVolumeBackupMsg) msg).getVolumeUuid(), resourcesInfo);
            } else if (msg instanceof APICreateSchedulerJobMsg && needCheckAddonQutaJobTypes.contains(((APICreateSchedulerJobMsg) msg).getType())) {
                return getRequiredAddonQuota(((APICreateSchedulerJobMsg) msg).getTargetResourceUuid(), resourcesInfo);
            } else if (msg instanceof CreateSchedulerJobMsg && needCheckAddonQutaJobTypes.contains(((CreateSchedulerJobMsg) msg).getType())) {
                return getRequiredAddonQuota(((CreateSchedulerJobMsg) msg).getTargetResourceUuid(), resourcesInfo);
            } else if (msg instanceof APIAttachDataVolumeToVmMsg) {
                // Every volume currently counted, including those under the null key for
                // unattached volumes.
                Set<String> volumeUuids = resourcesInfo.values().stream().flatMap(Collection::stream).collect(Collectors.toSet());
                // Costs one VM only when the volume is already counted but the target VM is not;
                // e.g. backed-up unattached volC attached to vm3, absent from the map, needs 1,
                // while attaching it to vm1 needs 0.
                if (volumeUuids.contains(((APIAttachDataVolumeToVmMsg) msg).getVolumeUuid()) && !resourcesInfo.containsKey(((APIAttachDataVolumeToVmMsg) msg).getVmUuid())) {
                    addonQuotaStruct.setVmNum(1);
                }
            }
        }
        return addonQuotaStruct;
    }

    /**
     * Null or empty uuids mean nothing to check; otherwise true when at least one listed job has a
     * backup job class.
     */
    private boolean containBackUpJob(List<String> jobUuids) {
        if (jobUuids == null || jobUuids.isEmpty()) {
            return false;
        } else {
            return Q.New(SchedulerJobVO.class).in(ResourceVO_.uuid, jobUuids).in(SchedulerJobVO_.jobClassName, needCheckAddonQutaJobClassNames).isExists();
        }
    }

    /**
     * Resolves the VM owning volumeUuid; a volume with no VM, or whose VM is already a key in
     * occupiedResources, needs nothing. E.g. map {vm1:[volA]} and a volume on vm2 give vmNum 1.
     */
    private static AddonQuotaStruct getRequiredAddonQuota(String volumeUuid, Map<String, Set<String>> occupiedResources) {
        AddonQuotaStruct requiredQuotaStruct = new AddonQuotaStruct();
        String vmUuid = Q.New(VolumeVO.class).select(VolumeAO_.vmInstanceUuid)
                .eq(ResourceVO_.uuid, volumeUuid)
                .findValue();
        if (vmUuid != null && !occupiedResources.containsKey(vmUuid)) {
            requiredQuotaStruct.setVmNum(1);
        }
        return requiredQuotaStruct;
    }

    @Override
    public boolean start() {
        // Handlers are registered here, so they exist only once the component has started.
        init();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}

/*
 * Builds and runs the workflow that creates a VM from one CDP backup group for a single request.
 * run looks up the backup storage of the VM-type CDP task and the resource it protects, and fails
 * the completion early if either is missing. It then chains the ordered steps, which share the
 * long-job context and one concurrent map. A helper persists a placeholder image and a
 * backup-storage reference that point at the backup's NBD target. The result comes back through
 * the chain's error and done handlers.
 */
package org.fenlario.storage.cdp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.image.ImageArchitecture;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.image.ImageState;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.storage.backup.VolumeMetaDataMaker;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

/**
 * With preConstruction, Spring fills the autowired fields by type even though instances are made
 * with new through getFlow.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class KvmCdpVmLiveCreateFlowChain {
    static final CLogger logger = Utils.getLogger(KvmCdpVmLiveCreateFlowChain.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    TagManager tagMgr;
    @Autowired
    CdpBackupStorage cdpBackupStorage;

    /**
     * One instance serves one request; the queries, names and url below all read from it.
     */
    final CreateVmFromCdpBackupMsg msg;

    static KvmCdpVmLiveCreateFlowChain getFlow(CreateVmFromCdpBackupMsg msg) {
        return new KvmCdpVmLiveCreateFlowChain(msg);
    }

    private KvmCdpVmLiveCreateFlowChain(CreateVmFromCdpBackupMsg msg) {
        this.msg = msg;
    }

    /**
     * Persists an image record and its backup-storage reference in one SQL batch and returns the
     * persisted image; size, metadata and NBD target come from info.
     */
    final ImageVO generateDummyImageRecord(String backupStorageUuid, String taskUuid, CdpBackupInfo info) {
        ImageVO image = new SQLBatchWithReturn<ImageVO>() {
            @Override
            protected ImageVO scripts() {
                ImageVO vo = new ImageVO();
                vo.setUuid(Platform.getUuid());
                vo.setAccountUuid(msg.getAccountUuid());
                vo.setName("for-creating-" + msg.getName());
                // Only a non-null type other than UserVm marks the image as a system image; a null
                // type gives false.
                vo.setSystem(msg.getType() != null && !msg.getType().equals("UserVm"));
                // For task abc and group 7 the description is from-cdp-task-abc:7.
                vo.setDescription(String.format("from-cdp-task-%s:%d", taskUuid, msg.getGroupId()));
                vo.setSize(info.getSize());

                VolumeMetadata metadata = VolumeMetaDataMaker.parseVolumeMetadata(info.getMetadata());
                // Data volume template is the default; only metadata whose type equals the Root
                // volume type switches it to root volume template.
                vo.setMediaType(ImageConstant.ImageMediaType.DataVolumeTemplate);
                // Device id stays 0 when no metadata could be parsed; otherwise it is taken from
                // the metadata.
                Integer deviceId = 0;
                if (metadata != null) {
                    if (metadata.getPlatform() != null) {
                        vo.setPlatform(ImagePlatform.valueOf(metadata.getPlatform()));
                    }
                    vo.setVirtio(metadata.isVirtio());
                    vo.setArchitecture(metadata.getArchitecture());
                    vo.setGuestOsType(metadata.getGuestOsType());
                    if (VolumeType.Root.toString().equals(metadata.getType())) {
                        vo.setMediaType(ImageConstant.ImageMediaType.RootVolumeTemplate);
                    }
                    deviceId = metadata.getDeviceId();
                } else {
                    // Without metadata the image falls back to Linux, virtio on and the default
                    // architecture.
                    vo.setPlatform(ImagePlatform.Linux);
                    vo.setVirtio(true);
                    vo.setArchitecture(ImageArchitecture.defaultArch());
                }
                vo.setFormat("raw");
                vo.setUrl(String.format("cdp://%s:%d?deviceId=%d", taskUuid, msg.getGroupId(), deviceId));
                vo.setStatus(ImageStatus.Ready);
                vo.setState(ImageState.Enabled);
                vo.setType("zstack");
                vo.setAccountUuid(msg.getAccountUuid());
                ImageVO finalVO = persist(vo);

                ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
                ref.setBackupStorageUuid(backupStorageUuid);
                ref.setInstallPath(info.getNbdTarget());
                ref.setStatus(ImageStatus.Ready);
                // vo's uuid was set before persisting, so the reference can point at it; the NBD
                // target becomes the install path.
                ref.setImageUuid(vo.getUuid());
                persist(ref);

                flush();
                return finalVO;
            }
        }.execute();

        return image;
    }

    @AsyncSafe
    public void run(ReturnValueCompletion<VmInstanceInventory> completion) {
        String taskUuid = msg.getCdpTaskUuid();
        String backupStorageUuid = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, taskUuid)
                .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                .select(CdpTaskVO_.backupStorageUuid).findValue();
        if (backupStorageUuid == null) {
            completion.fail(operr("VM CDP task[uuid: %s] not found", taskUuid));
            return;
        }

        // The resource uuid referenced by the task serves as the VM uuid; if none is found, the
        // completion fails before any flow starts.
        String vmUuid = Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, taskUuid)
                .select(CdpTaskResourceRefVO_.resourceUuid)
                .findValue();
        if (vmUuid == null) {
            completion.fail(operr("VM not found for CDP task[uuid: %s]", taskUuid));
            return;
        }

        CreateVmLongJobContext ctx = msg.getJobContext();
        // A new, empty map on each run, shared by the first three steps.
        Map volumeTargetMap = new ConcurrentHashMap<>();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-vm-from-cdp-%s:%d",
                backupStorageUuid, msg.getGroupId()));
        // The pre-check asks LongJobUtils for a cancellation error before steps run.
        chain.enableProgressReport();
        chain.preCheck(data -> LongJobUtils.buildErrIfCanceled());
        // Steps run in the listed order; the step built with vmUuid and backupStorageUuid only
        // logs its failures, so the chain carries on past it.
        chain.then(new KvmCdpVmLiveCreateFlowChain$2(this, vmUuid, backupStorageUuid, volumeTargetMap))
             .then(new KvmCdpVmLiveCreateFlowChain$3(this, ctx, volumeTargetMap, backupStorageUuid, taskUuid, vmUuid))
             .then(new KvmCdpVmLiveCreateFlowChain$4(this, ctx, volumeTargetMap))
             .then(new KvmCdpVmLiveCreateFlowChain$5(this, ctx))
             .then(new KvmCdpVmLiveCreateFlowChain$6(this, ctx))
             .then(new KvmCdpVmLiveCreateFlowChain$7(this, ctx))
             .then(new KvmCdpVmLiveCreateFlowChain$8(this, ctx))
             .then(new KvmCdpVmLiveCreateFlowChain$9(this, ctx))
             .then(new KvmCdpVmLiveCreateFlowChain$10(this, vmUuid, backupStorageUuid))
             .then(new KvmCdpVmLiveCreateFlowChain$11(this, ctx))
             .then(new KvmCdpVmLiveCreateFlowChain$12(this, ctx, backupStorageUuid))
             .ctxHandler(new KvmCdpVmLiveCreateFlowChain$13(this, msg.getLongJobUuid()))
             .error(new KvmCdpVmLiveCreateFlowChain$14(this, completion, new AsyncBackup[0], completion))
             .done(new KvmCdpVmLiveCreateFlowChain$15(this, completion, new AsyncBackup[0], completion)).start();
    }
}

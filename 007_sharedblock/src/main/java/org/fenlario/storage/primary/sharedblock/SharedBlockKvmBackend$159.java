/*
 * Runs a workflow step that creates snapshot logical volumes for the snapshot jobs of each given
 * VM, and on rollback deletes the install paths recorded in those structs. run walks the struct
 * list with While, and each struct walks its own jobs the same way. Each per-item method is routed
 * through the AsyncSafeAspect around advice, which calls the matching static aroundBody method
 * that does the real work. Per-job errors are collected in ErrorCodeList objects instead of ending
 * the loops, and the final callbacks receive those lists. The struct list is the state shared by
 * run and rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockKvmBackend$159 implements Flow {
    String __name__ = "create snapshot lvs";
    /**
     * Owning backend. It supplies makeInstallPath, deleteBits, access$36 and
     * volumeEncryptedSecretHelper to the bodies below.
     */
    final SharedBlockKvmBackend this$0;
    /**
     * Structs shared by run and rollback. rollback reads each struct's createdLvInstallPaths, so
     * whatever paths are there when rollback starts decide what gets deleted.
     */
    private final List val$vmVolumesStructs;
    /**
     * Static parts for snapshotVmVolumes (0), deleteInstallPath (1) and createSnapshotForJob (2).
     * All three are assigned in ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Runs at class initialisation, so the three static parts exist before any advised method
        // builds a join point from them.
        ajc$preClinit();
    }

    SharedBlockKvmBackend$159(SharedBlockKvmBackend backend, List vmVolumesStructs) {
        this.this$0 = backend;
        this.val$vmVolumesStructs = vmVolumesStructs;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // One list shared by every struct's iteration. It is passed, with the trigger, to the
        // $159$3 callback that runs when the loop finishes.
        ErrorCodeList errList = new ErrorCodeList();
        new While<>(val$vmVolumesStructs).step((vmVolumesStruct, completion1) -> {
            snapshotVmVolumes(errList, (SharedBlockKvmBackend.VmVolumesStruct) vmVolumesStruct, completion1);
        }, 5).run(new SharedBlockKvmBackend$159$3(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    /**
     * True only if a volume row with this uuid exists and has type Memory. An unknown uuid yields
     * false.
     */
    private boolean isMemoryVolume(String volumeUuid) {
        return Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid)
                .eq(VolumeAO_.type, VolumeType.Memory)
                .isExists();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Merges the created LV paths of every struct into one list, so a single loop can delete
        // them all.
        List<String> installPaths = new ArrayList<>();
        for (SharedBlockKvmBackend.VmVolumesStruct struct : (List<SharedBlockKvmBackend.VmVolumesStruct>) val$vmVolumesStructs) {
            installPaths.addAll(struct.createdLvInstallPaths);
        }
        // Nothing was created, so rollback continues at once without starting a loop.
        if (installPaths.isEmpty()) {
            trigger.rollback();
            return;
        }

        // Deletes each path through deleteInstallPath. $159$5 is called with the rollback trigger
        // when the loop finishes.
        new While<>(installPaths).step((installPath, completion) -> {
            deleteInstallPath(trigger, installPath, completion);
        }, 5).run(new SharedBlockKvmBackend$159$5(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * Packs the arguments into a join point and a closure, so AsyncSafeAspect runs
     * lambda$0_aroundBody0 around them.
     */
    private void snapshotVmVolumes(ErrorCodeList errorList, SharedBlockKvmBackend.VmVolumesStruct vmVolumesStruct, WhileCompletion whileCompletion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{errorList, vmVolumesStruct, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$159$AjcClosure1(new Object[]{this, errorList, vmVolumesStruct, whileCompletion, point}),
                point);
    }

    /**
     * Same routing as snapshotVmVolumes, ending in lambda$2_aroundBody4 for one job.
     */
    private void createSnapshotForJob(SharedBlockKvmBackend.VmVolumesStruct vmVolumesStruct, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job, WhileCompletion whileCompletion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{vmVolumesStruct, errList, job, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$159$AjcClosure5(new Object[]{this, vmVolumesStruct, errList, job, whileCompletion, point}),
                point);
    }

    /**
     * Same routing, ending in lambda$1_aroundBody2 for one path.
     */
    private void deleteInstallPath(FlowRollback trigger, String installPath, WhileCompletion whileCompletion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{trigger, installPath, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$159$AjcClosure3(new Object[]{this, trigger, installPath, whileCompletion, point}),
                point);
    }

    // body of snapshotVmVolumes, run inside the AsyncSafe advice
    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$159 self, ErrorCodeList errorList,
            SharedBlockKvmBackend.VmVolumesStruct vmVolumesStruct, WhileCompletion whileCompletion, JoinPoint point) {
        // A struct with no jobs (null or empty) needs no work. Calling done right away lets the
        // outer loop go on.
        if (vmVolumesStruct.jobs == null || vmVolumesStruct.jobs.isEmpty()) {
            whileCompletion.done();
            return;
        }
        // A stopped VM is skipped: its struct is marked done and no LV is created for any of its
        // jobs.
        if (vmVolumesStruct.vmInstanceVO.getState().equals(VmInstanceState.Stopped)) {
            whileCompletion.done();
            return;
        }

        // A fresh list for this struct's jobs. The $159$2 callback receives it together with the
        // outer errorList and the struct's completion.
        ErrorCodeList errList = new ErrorCodeList();
        new While<>(vmVolumesStruct.jobs).step((job, completion) -> {
            self.createSnapshotForJob(vmVolumesStruct, errList, job, completion);
        }, 5).run(new SharedBlockKvmBackend$159$2(self, whileCompletion, new AsyncBackup[0], errList, errorList,
                whileCompletion));
    }

    // body of deleteInstallPath, run inside the AsyncSafe advice
    static final void lambda$1_aroundBody2(SharedBlockKvmBackend$159 self, FlowRollback trigger,
            String installPath, WhileCompletion whileCompletion, JoinPoint point) {
        // The deletion result goes to $159$4, which holds the rollback trigger and this path's
        // completion.
        self.this$0.deleteBits(installPath,
                new SharedBlockKvmBackend$159$4(self, trigger, new AsyncBackup[0], whileCompletion));
    }

    // body of createSnapshotForJob, run inside the AsyncSafe advice
    static final void lambda$2_aroundBody4(SharedBlockKvmBackend$159 self,
            SharedBlockKvmBackend.VmVolumesStruct vmVolumesStruct, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job,
            WhileCompletion whileCompletion, JoinPoint point) {
        // The LV path is built from the job's primary storage uuid and the uuid of the snapshot
        // being created.
        String installPath = self.this$0.makeInstallPath(job.getPrimaryStorageUuid(), job.getVolumeSnapshotStruct().getCurrent().getUuid());
        Long volumeSize;
        // A memory volume takes its size from the owning VM's memorySize, found through the
        // volume's vmInstanceUuid. Any other volume uses its own size column.
        if (self.isMemoryVolume(job.getVolumeUuid())) {
            String vmInstanceUuid = Q.New(VolumeVO.class).select(VolumeAO_.vmInstanceUuid)
                    .eq(ResourceVO_.uuid, job.getVolumeUuid())
                    .findValue();
            volumeSize = Q.New(VmInstanceVO.class).select(VmInstanceAO_.memorySize)
                    .eq(ResourceVO_.uuid, vmInstanceUuid)
                    .findValue();
        } else {
            volumeSize = Q.New(VolumeVO.class).select(VolumeAO_.size)
                    .eq(ResourceVO_.uuid, job.getVolumeUuid())
                    .findValue();
        }
        // The VM's current host, used both to seal the key and to create the LV.
        String hostUuid = vmVolumesStruct.vmInstanceVO.getHostUuid();
        // Boolean.TRUE.equals treats a null encrypted flag as false, so encryptedDek stays null
        // for such snapshots.
        boolean encrypted = Boolean.TRUE.equals(job.getVolumeSnapshotStruct().getCurrent().getEncrypted());
        String encryptedDek = null;
        if (encrypted) {
            try {
                encryptedDek = self.this$0.volumeEncryptedSecretHelper.materializeAndSealVolumeDekForHost(
                        hostUuid, job.getVolumeUuid());
            } catch (OperationFailureException e) {
                errList.getCauses().add(e.getErrorCode());
                whileCompletion.done();
                return;
            }
            // A blank key is handled like the exception above, recording a message that names the
            // snapshot, volume and host.
            if (StringUtils.isBlank(encryptedDek)) {
                errList.getCauses().add(Platform.operr("cannot prepare LUKS encryptedDek for encrypted " +
                                "snapshot[uuid:%s] volume[uuid:%s] on host[uuid:%s]",
                        job.getVolumeSnapshotStruct().getCurrent().getUuid(), job.getVolumeUuid(), hostUuid));
                whileCompletion.done();
                return;
            }
        }
        // Creates the LV at installPath with the computed size on the host, passing the sealed key
        // or null. $159$1 receives the struct, the path, the completion and errList.
        SharedBlockKvmBackend.access$36(self.this$0, installPath, volumeSize,
                job.getVolumeSnapshotStruct().getCurrent().getUuid(), hostUuid, encryptedDek,
                new SharedBlockKvmBackend$159$1(self, whileCompletion, new AsyncBackup[0], vmVolumesStruct, installPath,
                        whileCompletion, errList));
    }

    // join point static parts used by the AsyncSafe advice
    private static void ajc$preClinit() {
        // The signature strings describe the three advised methods. Each static part built here is
        // the one the advice sees when that method runs.
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$159.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$159",
                        "org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$2VmVolumesStruct:org.fenlario.header.core.WhileCompletion",
                        "arg0:vmVolumesStruct:whileCompletion", "", "void"), 6011);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$159",
                        "org.fenlario.header.core.workflow.FlowRollback:java.lang.String:org.fenlario.header.core.WhileCompletion",
                        "arg0:installPath:whileCompletion", "", "void"), 6113);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$2",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$159",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$2VmVolumesStruct:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:job:whileCompletion1", "", "void"), 6023);
    }
}

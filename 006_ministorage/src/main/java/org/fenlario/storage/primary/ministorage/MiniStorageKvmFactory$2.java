/*
 * Per-host step of a WhileCompletion loop that handles the reply to a volume activation on one
 * host. Like the other completions here, success and fail set the thread context and pass through
 * the async-backup and single-call around advice before reaching their bodies. On success, a reply
 * with a non-empty snapPath has its snapshot file recorded in the trash as a VolumeSnapshot, and a
 * delayed trash-cleanup GC job is scheduled for it. On failure, the error is added to the shared
 * ErrorCodeList. Both paths then call whileCompletion.done().
 */
package org.fenlario.storage.primary.ministorage;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.trash.TrashType;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.primary.CleanUpTrashOnPrimaryStorageGC;

class MiniStorageKvmFactory$2 extends ReturnValueCompletion<MiniStorageKvmCommands.ActiveVolumeRsp> {
    final  MiniStorageKvmFactory factory;

    MiniStorageKvmFactory$2(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, WhileCompletion whileCompletion, ErrorCodeList errList) {
        super(backup, backups);
        this.factory = factory;
        this.hostUuid = hostUuid;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final String hostUuid;
    private final WhileCompletion whileCompletion;
    /**
     * Shared across loop steps; fail appends each host's error to its causes list.
     */
    private final ErrorCodeList errList;

    @Override
    public void success(MiniStorageKvmCommands.ActiveVolumeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] state = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmFactory$2$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmFactory$2$AjcClosure7(state));
    }

    static final void success_aroundBody0(MiniStorageKvmFactory$2 self, MiniStorageKvmCommands.ActiveVolumeRsp returnValue) {
        // A null or empty snapPath means there is no snapshot to put in the trash, so the method
        // goes straight to done().
        if (returnValue.snapPath != null && !returnValue.snapPath.equals("")) {
            String installPath = self.factory.pathManager.convertAbsolutePathToInstall(returnValue.snapPath);
            HostVO vo = Q.New(HostVO.class).eq(ResourceVO_.uuid, self.hostUuid).find();

            // Inventory built only for the trash record: size 0, qcow2 format, uuid from the
            // reply, and primary storage resolved from the converted install path.
            VolumeInventory vol = new VolumeInventory();
            vol.setSize(0L);
            vol.setInstallPath(installPath);
            vol.setUuid(returnValue.resourceUuid);
            vol.setPrimaryStorageUuid(self.factory.pathManager.getPrimaryStorageUuidByInstallPath(installPath));
            vol.setFormat("qcow2");

            Long trashId = self.factory.trash.createTrash(TrashType.VolumeSnapshot, false, vol).getTrashId();

            CleanUpTrashOnPrimaryStorageGC gc = new CleanUpTrashOnPrimaryStorageGC();
            gc.NAME = String.format("gc-cleanup-mini-snapshot-trash-%s", returnValue.snapPath);
            gc.primaryStorageUuid = vol.getPrimaryStorageUuid();
            gc.trashId = trashId;

            // The delay is the SNAPSHOT_GC_INTERVAL global config read as seconds; for example, a
            // value of 300 schedules the cleanup about 300 seconds later.
            gc.submit(MiniStorageGlobalConfig.SNAPSHOT_GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
            MiniStorageKvmFactory.logger.warn(String.format("submit new gc job for trash[resourceUuid: %s, installPath: %s, primaryStorageUuid: %s]", vol.getUuid(), vol.getInstallPath(), vol.getPrimaryStorageUuid()));
        }

        // done() is called whether or not a snapshot was trashed, so every successful reply ends
        // this step.
        self.whileCompletion.done();
    }

    static final void success_aroundBody2(MiniStorageKvmFactory$2 self, MiniStorageKvmCommands.ActiveVolumeRsp returnValue) {
        Object[] state = new Object[]{self, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageKvmFactory$2$AjcClosure1(state));
    }

    static final void fail_aroundBody4(MiniStorageKvmFactory$2 self, ErrorCode errorCode) {
        // The error is collected instead of passed on, and done() then ends this step the same way
        // a success does.
        self.errList.getCauses().add(errorCode);
        self.whileCompletion.done();
    }

    static final void fail_aroundBody6(MiniStorageKvmFactory$2 self, ErrorCode errorCode) {
        Object[] state = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageKvmFactory$2$AjcClosure5(state));
    }
}

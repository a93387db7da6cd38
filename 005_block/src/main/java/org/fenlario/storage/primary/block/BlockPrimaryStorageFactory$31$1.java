/*
 * Completion for the upload step of the backup-storage flow: on success it records the returned
 * backup storage path and the LUN size in the shared ParamOut and advances the flow trigger, and
 * on failure it fails the trigger. Each callback first passes through the thread context before
 * advice and the async backup around advice. The around bodies then pass through the single-call
 * completion advice before the plain body runs.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class BlockPrimaryStorageFactory$31$1 extends ReturnValueCompletion<String> {
    final BlockPrimaryStorageFactory$31 flow;
    /**
     * Shared output object from the flow data map; the owning flow's rollback deletes uploaded
     * bits only when the install path set here is non-null.
     */
    private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out;
    private final BlockScsiLunVO newBlockScsiLunVO;
    private final FlowTrigger trigger;

    BlockPrimaryStorageFactory$31$1(BlockPrimaryStorageFactory$31 flow, AsyncBackup parent, AsyncBackup[] parents,
            CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out, BlockScsiLunVO newBlockScsiLunVO, FlowTrigger trigger) {
        super(parent, parents);
        this.flow = flow;
        this.out = out;
        this.newBlockScsiLunVO = newBlockScsiLunVO;
        this.trigger = trigger;
        // Hands the finished completion to the thread context after-advice; this call comes last
        // so every field is already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs through the thread context and async backup advice before the body
    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageFactory$31$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageFactory$31$1$AjcClosure7(args));
    }

    /**
     * Both size and actual size take the LUN size, so a LUN of 10737418240 bytes reports
     * 10737418240 for each. The path is written before next() so the following flow steps, and any
     * rollback, can read it.
     */
    static final void success_aroundBody0(BlockPrimaryStorageFactory$31$1 self, String returnValue) {
        self.out.setBackupStorageInstallPath(returnValue);
        self.out.setSize(self.newBlockScsiLunVO.getSize());
        self.out.setActualSize(self.newBlockScsiLunVO.getSize());
        self.trigger.next();
    }

    /**
     * Middle layer of success: passes this completion and the path to the single-call completion
     * around advice through closure AjcClosure1.
     */
    static final void success_aroundBody2(BlockPrimaryStorageFactory$31$1 self, String returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageFactory$31$1$AjcClosure1(args));
    }

    /**
     * Leaves the install path unset, so a rollback of this flow skips the backup storage delete.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageFactory$31$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageFactory$31$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageFactory$31$1$AjcClosure5(args));
    }
}

/*
 * Completion handed to deleteLunMap when the "map iso lun to host" step rolls back. Success and
 * failure end the same way, by calling flowRollback.rollback(), so a failed unmap never halts the
 * flow's rollback and its error code is dropped. Each callback first runs SetThreadContextAspect
 * before advice, then AsyncBackupAspect around advice with a closure over its arguments. The
 * static aroundBody methods hold the later stages: success_aroundBody2 and fail_aroundBody6 pass
 * through CompletionSingleCallAspect around advice before the rollback bodies in
 * success_aroundBody0 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$22$2 extends Completion {
    final BlockPrimaryStorageBase$22 flow;

    /**
     * Built by $22.rollback with flowRollback as the backup and an empty backups array; the same
     * flowRollback is kept as the field that both bodies resume.
     */
    BlockPrimaryStorageBase$22$2(BlockPrimaryStorageBase$22 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        this.flow = flow;
        this.flowRollback = flowRollback;
        // The HasThreadContextAspect after advice runs last, once flow and flowRollback are both
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowRollback flowRollback;

    @Override
    public void success() {
        // woven dispatch: thread context, async backup, then single-call guard
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$22$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$22$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$22$2 completion) {
        completion.flowRollback.rollback();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$22$2 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageBase$22$2$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$22$2 completion, ErrorCode errorCode) {
        // errorCode is ignored here: the rollback continues exactly as it does on success.
        completion.flowRollback.rollback();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$22$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageBase$22$2$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

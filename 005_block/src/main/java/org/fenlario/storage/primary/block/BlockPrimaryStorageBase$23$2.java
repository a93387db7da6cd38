/*
 * Completion passed to logoutTarget while the $23 flow step rolls back. On success it logs at
 * debug level the LUN serialized to JSON together with the destination host uuid, then resumes the
 * rollback; on failure it resumes the rollback without logging, so an iSCSI logout error neither
 * stops the rollback nor is recorded here. Calls reach the static bodies the same way as in $23$1:
 * SetThreadContextAspect before advice, AsyncBackupAspect around advice via AjcClosure3 or
 * AjcClosure7, then CompletionSingleCallAspect around advice via AjcClosure1 or AjcClosure5.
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
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.utils.gson.JSONObjectUtil;

class BlockPrimaryStorageBase$23$2 extends Completion {
    final BlockPrimaryStorageBase$23 flow;

    /**
     * blockScsiLunVO and msg are kept only for the success log line; flowRollback is both the
     * field that the bodies resume and, as passed from $23.rollback, the backup, while backups is
     * empty.
     */
    BlockPrimaryStorageBase$23$2(BlockPrimaryStorageBase$23 flow, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO blockScsiLunVO, DownloadIsoToPrimaryStorageMsg msg, FlowRollback flowRollback) {
        super(backup, backups);
        this.flow = flow;
        this.blockScsiLunVO = blockScsiLunVO;
        this.msg = msg;
        this.flowRollback = flowRollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final BlockScsiLunVO blockScsiLunVO;
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final FlowRollback flowRollback;

    @Override
    public void success() {
        // woven dispatch: thread context, async backup, then single-call guard
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$23$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$23$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$23$2 completion) {
        // toJsonString serializes the whole VO into the message; the host uuid comes from msg, not
        // from the VO.
        BlockPrimaryStorageBase.logger.debug(String.format("successfully logout lun:%s on host: %s", JSONObjectUtil.toJsonString(completion.blockScsiLunVO), completion.msg.getDestHostUuid()));
        completion.flowRollback.rollback();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$23$2 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageBase$23$2$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$23$2 completion, ErrorCode errorCode) {
        // Same as success minus the log line; errorCode is dropped.
        completion.flowRollback.rollback();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$23$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageBase$23$2$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

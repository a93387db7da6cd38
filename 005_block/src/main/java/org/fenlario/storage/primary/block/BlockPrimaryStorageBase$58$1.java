/*
 * Completion for a LUN created from a snapshot. On success it copies the new LUN's install path
 * and sizes into the reply, fills in and persists a new LUN record, and advances the flow. On
 * failure it fails the flow with the same error. Each public callback first runs a thread-context
 * before advice, then passes its arguments, wrapped in a closure, to an async-backup around
 * advice. The static aroundBody methods hold the work, and the outer bodies add a single-call
 * around advice.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$58$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageBase$58 flow;
    /**
     * Reply to the snapshot request. The success path sets its install path, size and actual size.
     */
    private final /* synthetic */ CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply;
    /**
     * Record shared with the enclosing flow step. The id set here is what that step's rollback
     * checks to decide whether anything must be deleted.
     */
    private final /* synthetic */ BlockScsiLunVO newBlockScsiLunVO;
    private final /* synthetic */ String volumeName;
    /**
     * Advanced on success and failed on error. The enclosing step also passes this same trigger as
     * the backup.
     */
    private final /* synthetic */ FlowTrigger trigger;

    BlockPrimaryStorageBase$58$1(BlockPrimaryStorageBase$58 flow, AsyncBackup backup, AsyncBackup[] backups, CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply, BlockScsiLunVO newBlockScsiLunVO, String volumeName, FlowTrigger flowTrigger) {
        this.flow = flow;
        this.reply = reply;
        this.newBlockScsiLunVO = newBlockScsiLunVO;
        this.volumeName = volumeName;
        this.trigger = flowTrigger;
        super(backup, backups);
        // Runs the thread-context after advice on the finished completion, after all fields and
        // the super state are in place.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final BlockScsiLunVO returnValue) {
        // The thread-context advice runs before the async-backup advice gets AjcClosure3, which
        // holds this completion and the result.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, returnValue};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$58$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same order as success: the thread-context advice runs first, then the async-backup
        // advice gets AjcClosure7 with the error code.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$58$1$AjcClosure7(args));
    }

    /**
     * The reply's actual size comes from the LUN's used size, not its size. The record takes the
     * LUN's type, size, id and wwn but gets its own name and uuid.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$58$1 ajc$this, BlockScsiLunVO returnValue) {
        ajc$this.reply.setInstallPath(returnValue.getInstallPath());
        ajc$this.reply.setSize(returnValue.getSize());
        ajc$this.reply.setActualSize(returnValue.getUsedSize());
        // A fresh platform uuid is assigned, so nothing is taken from the returned LUN's uuid.
        ajc$this.newBlockScsiLunVO.setUuid(Platform.getUuid());
        ajc$this.newBlockScsiLunVO.setName(ajc$this.volumeName);
        ajc$this.newBlockScsiLunVO.setLunType(returnValue.getLunType());
        ajc$this.newBlockScsiLunVO.setSize(returnValue.getSize());
        ajc$this.newBlockScsiLunVO.setId(returnValue.getId());
        ajc$this.newBlockScsiLunVO.setWwn(returnValue.getWwn());
        // Persisting before next() means a later rollback finds both a stored record and the id it
        // needs to delete the LUN.
        ajc$this.flow.storage.dbf.persist(ajc$this.newBlockScsiLunVO);
        ajc$this.trigger.next();
    }

    /**
     * Puts the success work behind the single-call around advice, passing the completion and
     * result in AjcClosure1.
     */
    static final void success_aroundBody2(BlockPrimaryStorageBase$58$1 completion, BlockScsiLunVO result) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, result};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new BlockPrimaryStorageBase$58$1$AjcClosure1(args));
    }

    /**
     * The error code is passed to the flow trigger unchanged.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$58$1 ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.fail(errorCode);
    }

    /**
     * Puts the failure work behind the single-call around advice, passing the completion and error
     * code in AjcClosure5.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageBase$58$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new BlockPrimaryStorageBase$58$1$AjcClosure5(args));
    }
}

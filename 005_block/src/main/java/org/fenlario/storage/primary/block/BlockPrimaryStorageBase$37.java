/*
 * Answers a reinit-root-volume-from-template request on block primary storage once a LUN operation
 * finishes. success() and fail() first set the thread context through SetThreadContextAspect. Each
 * then hands a closure holding {this, value} to AsyncBackupAspect. success_aroundBody2 and
 * fail_aroundBody6 hand a further closure to CompletionSingleCallAspect. The innermost bodies fill
 * the shared reply and send it back on storage.bus for msg, so both outcomes answer the same
 * message with the same reply object.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

class BlockPrimaryStorageBase$37 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageBase storage;
    private final ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply;
    private final BlockScsiLunVO blockScsiLunVO;
    private final ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg;

    /**
     * backup and backups go to the ReturnValueCompletion superclass. reply, blockScsiLunVO and msg
     * are captured so the static bodies can reach them through the completion argument.
     */
    BlockPrimaryStorageBase$37(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply, BlockScsiLunVO blockScsiLunVO, ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.blockScsiLunVO = blockScsiLunVO;
        this.msg = msg;
        // Runs after every field is assigned, so HasThreadContextAspect receives a completion
        // whose fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Index 0 holds the completion and index 1 the returned LUN, the layout the closures read
        // back.
        Object[] state = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$37$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$37$AjcClosure7(state));
    }

    // actual success body, run inside the single-call guard
    static final void success_aroundBody0(BlockPrimaryStorageBase$37 completion, BlockScsiLunVO returnValue) {
        // The install path is taken from the blockScsiLunVO captured at construction. The
        // returnValue argument is not read, so the reply reports the LUN the caller already held.
        completion.reply.setNewVolumeInstallPath(completion.blockScsiLunVO.getInstallPath());
        completion.storage.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$37 completion, BlockScsiLunVO returnValue) {
        Object[] state = new Object[]{completion, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$37$AjcClosure1(state));
    }

    // actual fail body, run inside the single-call guard
    static final void fail_aroundBody4(BlockPrimaryStorageBase$37 completion, ErrorCode errorCode) {
        // On this path no install path is set; the reply carries only the error code back to the
        // sender of msg.
        completion.reply.setError(errorCode);
        completion.storage.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$37 completion, ErrorCode errorCode) {
        Object[] state = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$37$AjcClosure5(state));
    }
}

/*
 * Callback for one host's volume-delete step: it turns the backend's
 * DeleteVolumeOnPrimaryStorageReply into a move of the surrounding workflow through the captured
 * FlowTrigger. success and fail first run SetThreadContextAspect's before advice, then give
 * AsyncBackupAspect's around advice a closure over the arguments. success_aroundBody2 and
 * fail_aroundBody6 wrap a further closure in CompletionSingleCallAspect's around advice. The real
 * outcome handling sits in success_aroundBody0 and fail_aroundBody4, which end the step by calling
 * either next or fail on the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class MiniStorageBase$5$1 extends ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> {
    
    /**
     * Outer flow instance; its this$0 is the MiniStorageBase whose resource reference gets removed
     * on success.
     */
    final MiniStorageBase$5 this$1;
    
    /**
     * Workflow trigger that this callback must advance exactly by next or fail for the flow to
     * continue.
     */
    private final FlowTrigger val$trigger;
    
    private final DeleteVolumeOnPrimaryStorageMsg val$msg;
    
    /**
     * Host the delete ran on, read from the flow data by the outer step; it is used in the log
     * line and as the key of the removed reference.
     */
    private final String val$hostUuid;
    
    MiniStorageBase$5$1(final MiniStorageBase$5 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger, final DeleteVolumeOnPrimaryStorageMsg msg, final String hostUuid) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = trigger;
        this.val$msg = msg;
        this.val$hostUuid = hostUuid;
        // After construction, HasThreadContextAspect's after advice receives this instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final DeleteVolumeOnPrimaryStorageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[] { this, reply };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageBase$5$1$AjcClosure3(args));
    }
    
    @Override
    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[] { this, err };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageBase$5$1$AjcClosure7(args));
    }
    
    /**
     * A reply that reaches the success path can still report !isSuccess, and then the flow fails
     * with that reply's error and no reference is removed; only on a real success is the (volume
     * uuid, host uuid) reference removed, and it is removed before next so later steps run with it
     * gone.
     */
    static final void success_aroundBody0(final MiniStorageBase$5$1 self, final DeleteVolumeOnPrimaryStorageReply reply) {
        if (!reply.isSuccess()) {
            self.val$trigger.fail(reply.getError());
            return;
        }
        MiniStorageBase.logger.debug(String.format("successfully delete volume[uuid:%s] on host[uuid: %s]", self.val$msg.getVolume().getUuid(), self.val$hostUuid));
        self.this$1.this$0.removeResourceRefVO(self.val$msg.getVolume().getUuid(), self.val$hostUuid);
        self.val$trigger.next();
    }
    
    static final void success_aroundBody2(final MiniStorageBase$5$1 self, final DeleteVolumeOnPrimaryStorageReply reply) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] args = new Object[] { self, reply };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageBase$5$1$AjcClosure1(args));
    }
    
    /**
     * A failure from the backend itself fails the flow with the error unchanged.
     */
    static final void fail_aroundBody4(final MiniStorageBase$5$1 self, final ErrorCode err) {
        self.val$trigger.fail(err);
    }
    
    static final void fail_aroundBody6(final MiniStorageBase$5$1 self, final ErrorCode err) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] args = new Object[] { self, err };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageBase$5$1$AjcClosure5(args));
    }
}

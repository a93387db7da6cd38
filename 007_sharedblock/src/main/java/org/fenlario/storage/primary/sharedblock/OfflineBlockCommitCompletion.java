/*
 * Receives the agent's answer to an offline snapshot commit and turns it into workflow progress.
 * On success it copies the response's actual size into the commit reply and advances the
 * FlowTrigger; on failure it fails the trigger with the ErrorCode. Both outcomes go through the
 * AsyncBackupAspect around advice, then a SingleCallBody method and the CompletionSingleCallAspect
 * around advice. Only then does the second layer's closure reach successBody or failBody. The
 * reply is passed in by the flow and filled in place, so whoever holds it sees the size set here.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

class OfflineBlockCommitCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.OfflineCommitSnapshotRsp> {
    final OfflineBlockCommitFlow flow;
    /**
     * Shared with the creating flow; successBody writes into it before calling next, so the size
     * is already set when the following step runs.
     */
    private final CommitVolumeSnapshotOnPrimaryStorageReply reply;
    private final FlowTrigger trigger;

    OfflineBlockCommitCompletion(OfflineBlockCommitFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, CommitVolumeSnapshotOnPrimaryStorageReply reply, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.reply = reply;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.OfflineCommitSnapshotRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // The response must sit at index 1, because both success closures read it from state[1].
        state[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new OfflineBlockCommitSuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new OfflineBlockCommitFailClosure(state));
    }

    static final void successBody(OfflineBlockCommitCompletion self, SharedBlockKvmCommands.OfflineCommitSnapshotRsp rsp) {
        // Set before next() so later steps already see the committed size; an actual size of
        // 1073741824 in the response becomes the reply's size unchanged.
        self.reply.setSize(rsp.getActualSize());
        self.trigger.next();
    }

    static final void successSingleCallBody(OfflineBlockCommitCompletion self, SharedBlockKvmCommands.OfflineCommitSnapshotRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new OfflineBlockCommitSuccessBodyClosure(state));
    }

    static final void failBody(OfflineBlockCommitCompletion self, ErrorCode errorCode) {
        // Nothing is written to the reply on failure, so its size stays as it was before this
        // step.
        self.trigger.fail(errorCode);
    }

    static final void failSingleCallBody(OfflineBlockCommitCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new OfflineBlockCommitFailBodyClosure(state));
    }
}

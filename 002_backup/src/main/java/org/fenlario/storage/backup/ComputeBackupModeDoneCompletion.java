/*
 * Completion for ComputeBackupModeFlow's per-volume While loop. It resolves the flow's trigger
 * once every volume is handled or the loop is ended early by allDone. done goes through the
 * AsyncBackupAspect around advice, which calls done_aroundBody0 through
 * ComputeBackupModeDoneCompletionAjcClosure1.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ComputeBackupModeDoneCompletion extends WhileDoneCompletion {
    final ComputeBackupModeFlow flow;
    private final ErrorCodeList err;
    private final FlowTrigger trigger;

    ComputeBackupModeDoneCompletion(ComputeBackupModeFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ErrorCodeList err, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.err = err;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ComputeBackupModeDoneCompletionAjcClosure1(args));
    }

    static final void done_aroundBody0(ComputeBackupModeDoneCompletion self, ErrorCodeList errorCodeList) {
        // The decision uses the err list shared with ChainInfoReplyCallBack, not the errorCodeList
        // argument. Any recorded chain-info failure fails the flow with the first cause. Otherwise
        // the flow proceeds with whatever backup mode was settled.
        if (!self.err.getCauses().isEmpty()) {
            self.trigger.fail(self.err.getCauses().get(0));
        } else {
            self.trigger.next();
        }
    }
}

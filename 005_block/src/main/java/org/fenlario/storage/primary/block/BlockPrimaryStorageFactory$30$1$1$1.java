/*
 * Completion given to discoverLun on the success path of $30$1$1. When the host has discovered the
 * LUN, it advances the surrounding flow with trigger.next(); on error it stops the flow with
 * trigger.fail(errorCode). Each public callback first runs SetThreadContextAspect's before advice.
 * It then passes an AroundClosure holding this (and the error code) to AsyncBackupAspect's around
 * advice. That closure leads to aroundBody2 or aroundBody6, which wrap the plain bodies
 * aroundBody0 and aroundBody4 for CompletionSingleCallAspect, so a body runs only if both around
 * advices proceed through their closures.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$30$1$1$1 extends Completion {
    final BlockPrimaryStorageFactory$30$1$1 outer;
    /**
     * The surrounding flow's trigger and the only state the bodies touch, so this completion's
     * outcome decides whether the flow continues.
     */
    private final FlowTrigger trigger;

    BlockPrimaryStorageFactory$30$1$1$1(BlockPrimaryStorageFactory$30$1$1 outer, AsyncBackup backup,
            AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        // The creating callback passes this same trigger as the AsyncBackup, so the base class
        // gets it as a backup in addition to the field kept here.
        super(backup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice runs once both fields are set, so it sees a fully
        // built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Argument array for the closure; slot 0 holds this completion, the only argument success
        // needs.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new BlockPrimaryStorageFactory$30$1$1$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 carries the error code so it reaches fail_aroundBody4 through both advice layers.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new BlockPrimaryStorageFactory$30$1$1$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$30$1$1$1 self) {
        // Advances the flow with no value. The image cache row was already written before
        // discovery began.
        self.trigger.next();
    }

    // Runs the success body through the single-call guard.
    static final void success_aroundBody2(BlockPrimaryStorageFactory$30$1$1$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new BlockPrimaryStorageFactory$30$1$1$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$30$1$1$1 self, ErrorCode errorCode) {
        // Passes the discovery error to the flow unchanged, which starts the flow's failure
        // handling.
        self.trigger.fail(errorCode);
    }

    // Runs the fail body through the single-call guard.
    static final void fail_aroundBody6(BlockPrimaryStorageFactory$30$1$1$1 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new BlockPrimaryStorageFactory$30$1$1$1$AjcClosure5(os));
    }
}

/*
 * Completion that steers a workflow step. When done is called, it calls trigger.next() if the held
 * error list is empty, and otherwise calls trigger.fail with the first cause. done sets thread
 * context, then runs through the async-backup advice (Closure3) and the single-call advice
 * (Closure1) before that check.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$47$1 extends NoErrorCompletion {
    final MiniStorageKvmBackend$47 outer;
    private final ErrorCodeList errs;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$47$1(MiniStorageKvmBackend$47 outer, AsyncBackup[] backups, ErrorCodeList errs, FlowTrigger trigger) {
        super(backups);
        this.outer = outer;
        this.errs = errs;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MiniStorageKvmBackend$47$1$AjcClosure3(new Object[]{this}));
    }

    // Original completion body, reached through the aspect closures
    static final void done_aroundBody0(MiniStorageKvmBackend$47$1 self) {
        // The list is read when done runs, not at construction, so causes added after this object
        // is built still count. With causes [A, B], only A reaches trigger.fail.
        if (self.errs.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            self.trigger.fail((ErrorCode) self.errs.getCauses().get(0));
        }
    }

    static final void done_aroundBody2(MiniStorageKvmBackend$47$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self, new MiniStorageKvmBackend$47$1$AjcClosure1(new Object[]{self}));
    }
}

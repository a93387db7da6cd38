/*
 * Completion for the encrypted-template call. success and fail each set thread context, then pass
 * through AsyncBackupAspect and CompletionSingleCallAspect around advice by way of closures
 * holding {this, value}. The innermost success body makes the returned path both the template path
 * and the snapshot path, marks the format qcow2, and advances the flow. The innermost fail body
 * fails the trigger and leaves encryptedTemplateInstallPath at the workspace path, so rollback can
 * still delete it.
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

class CreateEncryptedTemplateFlowCompletion extends ReturnValueCompletion<String> {
    final CreateEncryptedTemplateFlow flow;
    private final FlowTrigger trigger;

    CreateEncryptedTemplateFlowCompletion(CreateEncryptedTemplateFlow flow, AsyncBackup backup,
            AsyncBackup[] others, FlowTrigger trigger) {
        super(backup, others);
        this.flow = flow;
        this.trigger = trigger;
        // Runs HasThreadContextAspect's after advice on the new instance, before any success or
        // fail call.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Closure3 leads to success_aroundBody2, then through CompletionSingleCallAspect and
        // Closure1 to success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CreateEncryptedTemplateFlowCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CreateEncryptedTemplateFlowCompletionAjcClosure7(args));
    }

    static final void success_aroundBody0(CreateEncryptedTemplateFlowCompletion self, String returnValue) {
        // Example: if the call returns path P, both encryptedTemplateInstallPath and
        // volumeSnapshotInstallPath become P. The commit step then reads P, and rollback deletes P
        // rather than the workspace path chosen earlier.
        self.flow.outer.encryptedTemplateInstallPath = returnValue;
        self.flow.outer.volumeSnapshotInstallPath = returnValue;
        // The format is set to qcow2 whatever format the original snapshot had.
        self.flow.outer.volumeSnapshotFormat = "qcow2";
        self.trigger.next();
    }

    static final void success_aroundBody2(CreateEncryptedTemplateFlowCompletion self, String returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CreateEncryptedTemplateFlowCompletionAjcClosure1(args));
    }

    static final void fail_aroundBody4(CreateEncryptedTemplateFlowCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CreateEncryptedTemplateFlowCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CreateEncryptedTemplateFlowCompletionAjcClosure5(args));
    }
}

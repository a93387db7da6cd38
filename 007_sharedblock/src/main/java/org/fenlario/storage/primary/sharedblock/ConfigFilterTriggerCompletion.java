/*
 * Completion handed to doConfigFilter during ConfigFilterFlow.run. Success moves the flow on with
 * trigger.next(), and failure passes the ErrorCode to trigger.fail. The nesting matches the
 * rollback completion: SetThreadContextAspect before-advice comes first. Next, AsyncBackupAspect
 * around-advice runs through AjcClosure3 or AjcClosure7 into the aroundBody2 or aroundBody6
 * method. Last, CompletionSingleCallAspect around-advice runs through AjcClosure1 or AjcClosure5
 * into the body that touches the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ConfigFilterTriggerCompletion extends Completion {
    final ConfigFilterFlow flow;

    private final FlowTrigger trigger;

    /**
     * ConfigFilterFlow passes the same FlowTrigger as backup and as trigger, with no extra
     * backups. The field assignments come before the HasThreadContextAspect after-advice.
     */
    ConfigFilterTriggerCompletion(ConfigFilterFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ConfigFilterTriggerCompletion$AjcClosure3(new Object[]{this}));
    }
    static final void success_aroundBody0(ConfigFilterTriggerCompletion ajc$this) {
        ajc$this.trigger.next();
    }
    /**
     * Middle layer of the success path: only this object goes into the closure array, since next()
     * takes no argument.
     */
    static final void success_aroundBody2(final ConfigFilterTriggerCompletion ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new ConfigFilterTriggerCompletion$AjcClosure1(new Object[]{ajc$this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ConfigFilterTriggerCompletion$AjcClosure7(new Object[]{this, errorCode}));
    }
    static final void fail_aroundBody4(ConfigFilterTriggerCompletion ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(ConfigFilterTriggerCompletion ajc$this, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new ConfigFilterTriggerCompletion$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}

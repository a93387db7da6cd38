/*
 * Final callback of InitMiniStorageFlow's While loop; it moves the flow on or fails it. done()
 * goes through AsyncBackupAspect around-advice to done_aroundBody0. That body decides from the
 * errList filled by InitKvmHostCompletion, which was given at construction, rather than from the
 * list passed to done().
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class InitMiniStorageDoneCompletion extends WhileDoneCompletion {
    final InitMiniStorageFlow flow;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    InitMiniStorageDoneCompletion(InitMiniStorageFlow flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.errList = errList;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new InitMiniStorageDoneCompletionAjcClosure1(args));
    }

    static final void done_aroundBody0(InitMiniStorageDoneCompletion self, ErrorCodeList errorCodeList) {
        // An empty list means every storage reported success. Otherwise only the first cause in
        // insertion order is reported: two failures lead to fail() with the first one.
        if (self.errList.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            self.trigger.fail(self.errList.getCauses().get(0));
        }
    }
}

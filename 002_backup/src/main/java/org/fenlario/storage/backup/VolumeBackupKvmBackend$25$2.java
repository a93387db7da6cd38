/*
 * Completion whose done step always advances the flow with trigger.next, whatever errors the
 * ErrorCodeList holds. The call goes through the AsyncBackupAspect around advice, and the
 * constructor also passes the new object to HasThreadContextAspect's after advice.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VolumeBackupKvmBackend$25$2 extends WhileDoneCompletion {
    private final FlowTrigger trigger;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$2(VolumeBackupKvmBackend$25 outer, AsyncBackup backup, AsyncBackup[] otherBackups, FlowTrigger trigger) {
        super(backup, otherBackups);
        this.outer = outer;
        this.trigger = trigger;
        // Runs after the fields are assigned, so the advice sees a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // the body runs in done_aroundBody0, wrapped by the AsyncBackup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new VolumeBackupKvmBackend$25$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(VolumeBackupKvmBackend$25$2 self, ErrorCodeList errorCodeList) {
        // errorCodeList is never checked here, so collected errors do not fail the flow.
        self.trigger.next();
    }
}

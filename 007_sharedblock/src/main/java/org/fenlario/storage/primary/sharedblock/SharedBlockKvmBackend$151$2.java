/*
 * Final handler of the While loop over the other hosts, reached once every per-host callback has
 * called done. It ignores the list passed to done and reads only the error list it shares with the
 * host callbacks: any recorded cause fails the flow with the first one, otherwise the flow moves
 * on. The done call passes through the async-backup aspect before the static body runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$151$2 extends WhileDoneCompletion {

    final SharedBlockKvmBackend$151 outer;
    SharedBlockKvmBackend$151$2(SharedBlockKvmBackend$151 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    private final ErrorCodeList errList;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockKvmBackend$151$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // actual body of done(), reached through the aspect closure
    static final void done_aroundBody0(SharedBlockKvmBackend$151$2 self, ErrorCodeList errorCodeList) {
        // Example: hosts A, B and C where only B failed leave one cause, so the flow fails with
        // B's error although A and C succeeded.
        if (!self.errList.getCauses().isEmpty()) {
            self.trigger.fail(self.errList.getCauses().get(0));
        } else {
            self.trigger.next();
        }
    }
}

/*
 * Final callback of the child-activation While loop. When the loop reports done, it fails the flow
 * trigger if any error was collected and otherwise advances it. The done method is wrapped in
 * AsyncBackupAspect around advice, with closure 1 carrying this and the list.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$163$3$2 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$163$3 this$2;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$163$3$2(SharedBlockKvmBackend$163$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$2 = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$163$3$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(SharedBlockKvmBackend$163$3$2 completion, ErrorCodeList errorCodeList) {
        // A single cause is enough to fail the whole step. All causes are joined into one message
        // through the list's toString, so two failed children yield one operr that lists both.
        if (!errorCodeList.getCauses().isEmpty()) {
            completion.trigger.fail(Platform.operr("active children snapshot failed, because %s", new Object[]{errorCodeList.getCauses().toString()}));
        } else {
            completion.trigger.next();
        }
    }
}

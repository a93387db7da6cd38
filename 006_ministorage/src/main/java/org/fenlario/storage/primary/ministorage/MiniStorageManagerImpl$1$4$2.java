/*
 * Final completion of the flush-cache loop, called when the While over the storages finishes. It
 * fails the flow trigger with the first error that reply callbacks added to the shared list, or it
 * advances to the next flow step if they added none. done goes through AsyncBackupAspect around
 * advice, which reaches doneBody through the closure class, and the constructor registers the
 * instance with HasThreadContextAspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$4$2 extends WhileDoneCompletion {

    final /*synthetic*/ MiniStorageManagerImpl$1$4 this$1;
    private final ErrorCodeList err;
    private final FlowTrigger trigger;

    MiniStorageManagerImpl$1$4$2(MiniStorageManagerImpl$1$4 this$1, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList err, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.err = err;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MiniStorageManagerImpl$1$4$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static /*synthetic*/ void doneBody(MiniStorageManagerImpl$1$4$2 flushCacheDoneCompletion, ErrorCodeList errorCodeList) {
        // Example: if two storages fail with errors A and then B, the flow fails with A, the cause
        // that was added first.
        if (!flushCacheDoneCompletion.err.getCauses().isEmpty()) {
            flushCacheDoneCompletion.trigger.fail(flushCacheDoneCompletion.err.getCauses().get(0));
        } else {
            flushCacheDoneCompletion.trigger.next();
        }
    }
}

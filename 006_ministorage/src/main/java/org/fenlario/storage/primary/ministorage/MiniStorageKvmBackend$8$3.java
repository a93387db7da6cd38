/*
 * Error handler of the nested recovery chain. The error code of a failing step is forwarded to the
 * outer flow's trigger, which fails the create-lv-if-not-exists step with that same error. handle
 * runs the thread-context before-advice and hands a three-slot closure to the async-backup
 * around-advice, and handle_aroundBody0 does the forwarding.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$8$3 extends FlowErrorHandler {
    final MiniStorageKvmBackend$8 this$1;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$8$3(MiniStorageKvmBackend$8 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs through the async-backup advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slots are receiver, error code and data map; the closure reads the last two back by
        // index, so this order must match what it expects.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageKvmBackend$8$3$AjcClosure1(args));
    }

    static final void handle_aroundBody0(MiniStorageKvmBackend$8$3 instance, ErrorCode errCode, Map data) {
        // The data map is unused, and the error is passed on without wrapping.
        instance.trigger.fail(errCode);
    }

}

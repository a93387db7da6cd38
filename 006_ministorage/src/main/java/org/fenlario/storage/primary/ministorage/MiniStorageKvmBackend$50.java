/*
 * Ends a failed flow by forwarding its ErrorCode to the outer completion's fail. handle() runs
 * SetThreadContextAspect's before-advice, then wraps itself, the code and the data map in
 * MiniStorageKvmBackend$50$AjcClosure1. AsyncBackupAspect's around-advice then reaches
 * handle_aroundBody0 through that closure's run().
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$50 extends FlowErrorHandler {
    private final ReturnValueCompletion completion;
    final MiniStorageKvmBackend backend;

    MiniStorageKvmBackend$50(MiniStorageKvmBackend outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion outerCompletion) {
        backend = outer;
        completion = outerCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode code, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order must match MiniStorageKvmBackend$50$AjcClosure1.run: handler at index 0,
        // error code at 1, data map at 2.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = code;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MiniStorageKvmBackend$50$AjcClosure1(args));
    }

    // body of handle(), run through the aspect closure
    static final void handle_aroundBody0(MiniStorageKvmBackend$50 handler, ErrorCode code, Map data) {
        // Only the error code is passed on; the data map is dropped.
        handler.completion.fail(code);
    }
}

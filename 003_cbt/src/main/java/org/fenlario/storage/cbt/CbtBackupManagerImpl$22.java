/*
 * Flow error handler that passes the workflow's error code to the caller's completion. The
 * constructor stores the completion and registers with the thread-context aspect. handle applies
 * the set-thread-context before advice, then wraps this, the error code and the data map in
 * CbtBackupManagerImpl$22$AjcClosure1 for the async-backup around advice; that closure's run calls
 * handle_aroundBody0.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$22 extends FlowErrorHandler {
    final CbtBackupManagerImpl outer;
    private final ReturnValueCompletion completion;

    CbtBackupManagerImpl$22(CbtBackupManagerImpl cbtBackupManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.outer = cbtBackupManagerImpl;
        this.completion = returnValueCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new CbtBackupManagerImpl$22$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * The data map is not used; only the error code reaches the completion.
     */
    static final void handle_aroundBody0(CbtBackupManagerImpl$22 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}

/*
 * Flow-done handler that hands the shared volume-info list to the caller's completion once the
 * workflow ends. The constructor stores the completion and list, then registers with the
 * thread-context aspect. handle applies the set-thread-context before advice, then passes this and
 * the data map in a closure to the async-backup around advice; handle_aroundBody0 holds the work.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CbtBackupManagerImpl$21 extends FlowDoneHandler {
    final CbtBackupManagerImpl outer;
    private final ReturnValueCompletion completion;
    private final List volumeInfos;

    CbtBackupManagerImpl$21(CbtBackupManagerImpl cbtBackupManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion, List volumeInfos) {
        super(asyncBackup, asyncBackupArr);
        this.outer = cbtBackupManagerImpl;
        this.completion = returnValueCompletion;
        this.volumeInfos = volumeInfos;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new CbtBackupManagerImpl$21$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The data map is ignored. Success gets the same List instance the constructor received, with
     * whatever contents it holds when the flow finishes.
     */
    static final void handle_aroundBody0(CbtBackupManagerImpl$21 self, Map data) {
        self.completion.success(self.volumeInfos);
    }
}

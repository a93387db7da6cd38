/*
 * Completion for the check-exported-volumes step. It receives a map from volume UUID to an
 * exported flag. It fails the flow trigger on the first volume marked true, and otherwise calls
 * next(). The public success and fail methods first run thread-context before advice, then hand
 * their arguments in a closure to AsyncBackupAspect around advice. The static aroundBody methods
 * are the inner layers: CompletionSingleCallAspect around advice wraps the bodies that finally
 * touch the trigger.
 */
package org.fenlario.storage.cbt;

import java.util.Map;
import java.util.Set;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$12$1 extends ReturnValueCompletion<Map<String, Boolean>> {
    final CbtBackupManagerImpl$12 this$1;
    /**
     * Captured VM UUID, used only to format the error message when a volume is already exported.
     */
    private final String val$vmUuid;
    private final FlowTrigger val$trigger;

    /**
     * backup receives the flow trigger, and backups is empty.
     * HasThreadContextAspect advice runs after all fields are set.
     */
    CbtBackupManagerImpl$12$1(CbtBackupManagerImpl$12 flow, AsyncBackup backup, AsyncBackup[] backups, String string, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = flow;
        this.val$vmUuid = string;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Map<String, Boolean> info) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[]{this, info};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CbtBackupManagerImpl$12$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CbtBackupManagerImpl$12$1$AjcClosure7(args));
    }

    /**
     * Walks the entries in map iteration order, so when several volumes are exported the error
     * names whichever comes first. A null or false value counts as not exported. Example:
     * {a=false, b=null} reaches next(), while {a=false, b=true} fails naming b. An empty map also
     * reaches next().
     */
    static final void success_aroundBody0(CbtBackupManagerImpl$12$1 completion, Map info) {
        for (Map.Entry entry : (Set<Map.Entry>) info.entrySet()) {
            if (entry.getValue() != null && ((Boolean) entry.getValue()).booleanValue()) {
                ErrorCode err = Platform.operr("volume[uuid:%s] for vmInstance[uuid: %s] has already been exported.", entry.getKey(), completion.val$vmUuid);
                completion.val$trigger.fail(err);
                // The return keeps next() from being called after fail() has already been sent to
                // the trigger.
                return;
            }
        }
        completion.val$trigger.next();
    }

    /**
     * Middle layer: packs the completion and the map into a fresh argument array and routes them
     * through CompletionSingleCallAspect around advice before the check body runs.
     */
    static final void success_aroundBody2(CbtBackupManagerImpl$12$1 completion, Map info) {
        Object[] args = new Object[]{completion, info};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CbtBackupManagerImpl$12$1$AjcClosure1(args));
    }

    /**
     * Backend failures pass to the trigger with the same error code, unchanged.
     */
    static final void fail_aroundBody4(CbtBackupManagerImpl$12$1 completion, ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$12$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CbtBackupManagerImpl$12$1$AjcClosure5(args));
    }
}

/*
 * A completion for a lookup that returns backup info keyed by volume. On success it copies the
 * results into a map shared with the enclosing step and advances the flow, or fails the flow if
 * nothing was found. On failure it fails the flow with the same error. Each call passes through
 * two layers of around advice: success and fail give a closure to AsyncBackupAspect, that body
 * gives a second closure to CompletionSingleCallAspect, and only the innermost closure runs the
 * real logic. The order is therefore thread context, backup advice, single-call guard, and then
 * the body.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class KvmCdpVmLiveCreateFlowChain$2$1 extends ReturnValueCompletion<Map<String, CdpBackupInfo>> {
    final KvmCdpVmLiveCreateFlowChain$2 parent;
    /**
     * The enclosing step passes this map in and it is filled in place, so the step that created it
     * sees the results without any return value.
     */
    private final Map volumeTargetMap;
    private final FlowTrigger trigger;

    KvmCdpVmLiveCreateFlowChain$2$1(KvmCdpVmLiveCreateFlowChain$2 parent, AsyncBackup backup, AsyncBackup[] backups,
            Map volumeTargetMap, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.volumeTargetMap = volumeTargetMap;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Map<String, CdpBackupInfo> backupInfoMap) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure3(new Object[]{this, backupInfoMap}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(KvmCdpVmLiveCreateFlowChain$2$1 ajc$this, Map backupInfoMap) {
        // putAll keeps the entries already in the map and overwrites any repeated keys. For
        // example, an existing {v1} plus a reply of {v1, v2} gives {v1, v2}.
        ajc$this.volumeTargetMap.putAll(backupInfoMap);
        // The check runs after the merge. An empty reply still lets the step pass if the map
        // already held entries, and the step fails only when both are empty.
        if (ajc$this.volumeTargetMap.isEmpty()) {
            ajc$this.trigger.fail(Platform.operr("no volume records found from VM backup"));
        } else {
            ajc$this.trigger.next();
        }

    }

    // passes the call through the single-call guard before the actual body
    static final void success_aroundBody2(KvmCdpVmLiveCreateFlowChain$2$1 ajc$this, Map backupInfoMap) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure1(new Object[]{ajc$this, backupInfoMap}));
    }

    static final void fail_aroundBody4(KvmCdpVmLiveCreateFlowChain$2$1 ajc$this, ErrorCode errorCode) {
        // The error code from the lookup goes to the trigger unchanged.
        ajc$this.trigger.fail(errorCode);
    }

    // passes the call through the single-call guard before the actual body
    static final void fail_aroundBody6(KvmCdpVmLiveCreateFlowChain$2$1 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure5(new Object[]{ajc$this, code}));
    }
}

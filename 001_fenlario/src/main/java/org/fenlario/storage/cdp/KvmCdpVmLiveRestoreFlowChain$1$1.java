/*
 * Receives a map of volume UUID to `CdpBackupInfo` and turns it into the flow trigger's next or
 * fail. `success` runs the thread-context before advice, then `AsyncBackupAspect`'s around advice
 * with closure 3, which reaches `success_aroundBody2`. That method runs
 * `CompletionSingleCallAspect`'s around advice with closure 1, which finally reaches
 * `success_aroundBody0`. `fail` follows the same two layers through closures 7 and 5 to
 * `fail_aroundBody4`. The volume map, trigger and job context are shared with the enclosing flow.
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

class KvmCdpVmLiveRestoreFlowChain$1$1 extends ReturnValueCompletion<Map<String, CdpBackupInfo>> {

    /**
     * Passes the async backups to the base completion and stores the shared map, trigger and
     * context. It then hands the finished object to `HasThreadContextAspect`'s after advice, so
     * the fields are set before that advice sees it.
     */
    KvmCdpVmLiveRestoreFlowChain$1$1(KvmCdpVmLiveRestoreFlowChain$1 outer, AsyncBackup backup, AsyncBackup[] backups, Map volumeTargetMap, FlowTrigger trigger, RevertVmLongJobContext ctx) {
        super(backup, backups);
        this.volumeTargetMap = volumeTargetMap;
        this.trigger = trigger;
        this.ctx = ctx;
        this.outerParent = outer;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final KvmCdpVmLiveRestoreFlowChain$1 outerParent;
    /**
     * Results are merged into this map rather than replacing it, so entries already present still
     * count when deciding whether any volume was found.
     */
    private final Map volumeTargetMap;
    private final FlowTrigger trigger;
    private final RevertVmLongJobContext ctx;

    @Override
    public void success(Map<String, CdpBackupInfo> returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the result from `state[1]`, so the completion must be at index 0 and
        // the returned value at index 1.
        Object[] args = new Object[]{this, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Same layout as in `success`: the closure reads the `ErrorCode` from `state[1]`.
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure7(args));
    }

    /**
     * Merges the result, then chooses the outcome. If the merged map is empty, the flow fails.
     * Otherwise the root volume is found and stored in the context, and the flow advances only if
     * one was found. Example: result `{a: metadata type Root, b: data}` merges in,
     * `findRootVolumeUuid` returns `a`, and `next()` is called. If the result is empty and the map
     * was empty, the flow fails with "no volume records".
     */
    static final void success_aroundBody0(KvmCdpVmLiveRestoreFlowChain$1$1 self, Map returnValue) {
        self.volumeTargetMap.putAll(returnValue);
        if (self.volumeTargetMap.isEmpty()) {
            self.trigger.fail(Platform.operr("no volume records found from VM backup"));
        } else {
            self.ctx.setRemoteRootVolumeUuid(KvmCdpVmLiveRestoreFlowChain.findRootVolumeUuid(self.volumeTargetMap));
            // Null here means there was more than one volume, none had Root metadata, and no
            // database row of type Root matched.
            if (self.ctx.getRemoteRootVolumeUuid() == null) {
                self.trigger.fail(Platform.operr("no root volume found from VM backup"));
            } else {
                self.trigger.next();
            }
        }
    }

    // ensures the completion is called only once
    static final void success_aroundBody2(KvmCdpVmLiveRestoreFlowChain$1$1 self, Map returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure1(args));
    }

    /**
     * Forwards the error unchanged, so the chain's error handling sees the original code.
     */
    static final void fail_aroundBody4(KvmCdpVmLiveRestoreFlowChain$1$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    // ensures the completion is called only once
    static final void fail_aroundBody6(KvmCdpVmLiveRestoreFlowChain$1$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure5(args));
    }
}

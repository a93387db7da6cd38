/*
 * Done handler for the restore chain that reports success to the caller's completion. handle sets
 * thread context, then runs through the async-backup around advice, whose closure calls
 * handle_aroundBody0. The flow data is carried along but not read. The constructor registers the
 * handler with the thread-context aspect.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class KvmCdpVmLiveRestoreFlowChain$18 extends FlowDoneHandler {
    final KvmCdpVmLiveRestoreFlowChain chain;

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new KvmCdpVmLiveRestoreFlowChain$18$AjcClosure1(args));
    }

    static final void handle_aroundBody0(KvmCdpVmLiveRestoreFlowChain$18 self, Map data) {
        self.completion.success();
    }

    KvmCdpVmLiveRestoreFlowChain$18(KvmCdpVmLiveRestoreFlowChain chain, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.chain = chain;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The caller's completion; success is the only outcome this handler reports.
     */
    private final Completion completion;
}

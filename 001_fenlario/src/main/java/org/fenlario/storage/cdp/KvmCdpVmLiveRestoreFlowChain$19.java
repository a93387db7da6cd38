/*
 * Error handler for the restore chain: it logs the long job's UUID with its job context serialized
 * to JSON, then fails the caller's completion with the chain's error code. Like the done handler,
 * handle sets thread context and runs its body through the async-backup around advice. The
 * constructor registers the handler with the thread-context aspect.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.gson.JSONObjectUtil;

class KvmCdpVmLiveRestoreFlowChain$19 extends FlowErrorHandler {
    final KvmCdpVmLiveRestoreFlowChain chain;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new KvmCdpVmLiveRestoreFlowChain$19$AjcClosure1(args));
    }

    static final void handle_aroundBody0(KvmCdpVmLiveRestoreFlowChain$19 self, ErrorCode errCode, Map data) {
        // The context is written as JSON so the failed job's saved state appears in the log, for
        // example 'longjob[uuid: j1] failed with context: {...}'.
        KvmCdpVmLiveRestoreFlowChain.logger.warn(String.format("longjob[uuid: %s] failed with context: %s", self.chain.msg.getLongJobUuid(),
                JSONObjectUtil.toJsonString(self.chain.msg.getJobContext())));
        // The chain's error code is passed on unchanged.
        self.completion.fail(errCode);
    }

    KvmCdpVmLiveRestoreFlowChain$19(KvmCdpVmLiveRestoreFlowChain chain, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.chain = chain;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;
}

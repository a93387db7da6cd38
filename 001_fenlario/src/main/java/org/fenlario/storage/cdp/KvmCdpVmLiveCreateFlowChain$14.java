/*
 * The chain's error handler. When a flow fails, it logs the long job uuid along with the job
 * context as JSON, then fails the caller's completion with the same error code. handle sets the
 * thread context and sends the body through AsyncBackupAspect's around advice by way of a closure.
 * The constructor registers the thread context after its fields are set.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.gson.JSONObjectUtil;

class KvmCdpVmLiveCreateFlowChain$14 extends FlowErrorHandler {
    final KvmCdpVmLiveCreateFlowChain chain;
    private final ReturnValueCompletion completion;

    KvmCdpVmLiveCreateFlowChain$14(KvmCdpVmLiveCreateFlowChain chain, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.chain = chain;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new KvmCdpVmLiveCreateFlowChain$14$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(KvmCdpVmLiveCreateFlowChain$14 ajc$this, ErrorCode errCode, Map data) {
        // The job context is turned into JSON at the moment of failure, so the log shows its state
        // as the earlier flows left it.
        KvmCdpVmLiveCreateFlowChain.logger.warn(String.format("longjob[uuid: %s] failed with context: %s", ajc$this.chain.msg.getLongJobUuid(), JSONObjectUtil.toJsonString(ajc$this.chain.msg.getJobContext())));
        // The error code is passed on unchanged. The flow data map is not used.
        ajc$this.completion.fail(errCode);
    }
}

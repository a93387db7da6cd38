/*
 * Turns the host's reply to the convert-volume-encryption command into a flow outcome. success and
 * fail each run the thread-context before advice and then hand the async-backup around advice a
 * closure holding this completion and the argument. success_aroundBody2 and fail_aroundBody6 hand
 * the single-call around advice a second closure with the same pair. On success the body stores
 * rsp.actualSizes in the flow data and advances the trigger. On failure it fails the trigger with
 * a wrapped error.
 */
package org.fenlario.storage.primary.sharedblock;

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
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;

class ConvertVolumeEncryptionFlowCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.ConvertVolumeEncryptionRsp> {
    final ConvertVolumeEncryptionFlow flow;
    private final Map data;
    private final FlowTrigger trigger;
    private final ConvertVolumeEncryptionOnPrimaryStorageMsg msg;
    private final String hostUuid;

    ConvertVolumeEncryptionFlowCompletion(ConvertVolumeEncryptionFlow flow, AsyncBackup backup, Map data,
                                          FlowTrigger trigger,
                                          ConvertVolumeEncryptionOnPrimaryStorageMsg msg,
                                          String hostUuid) {
        // The backup passed in is the flow trigger, as ConvertVolumeEncryptionFlow.run supplies
        // it.
        super(backup);
        this.flow = flow;
        this.data = data;
        this.trigger = trigger;
        this.msg = msg;
        this.hostUuid = hostUuid;
        // The thread-context after advice receives this instance only after every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ConvertVolumeEncryptionRsp rsp) {
        // Thread context is set before the async-backup advice wraps the success path.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ConvertVolumeEncryptionFlowCompletionAjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code travels in the closure at index 1, beside this completion at index 0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ConvertVolumeEncryptionFlowCompletionAjcClosure7(new Object[]{this, errorCode}));
    }

    // actual success body, run inside the single-call advice
    static final void success_aroundBody0(ConvertVolumeEncryptionFlowCompletion completion,
                                          SharedBlockKvmCommands.ConvertVolumeEncryptionRsp rsp) {
        // data is the map the flow step received in run, and actualSizes is the key
        // ConvertVolumeEncryptionDoneHandler reads back.
        completion.data.put("actualSizes", rsp.actualSizes);
        // next runs only after the put, so anything that reads the flow data after this step sees
        // actualSizes.
        completion.trigger.next();
    }

    static final void success_aroundBody2(ConvertVolumeEncryptionFlowCompletion completion,
                                          SharedBlockKvmCommands.ConvertVolumeEncryptionRsp rsp) {
        // The closure carries the completion and rsp to the single-call advice, which decides
        // whether the body runs.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ConvertVolumeEncryptionFlowCompletionAjcClosure1(new Object[]{completion, rsp}));
    }

    // actual fail body, run inside the single-call advice
    static final void fail_aroundBody4(ConvertVolumeEncryptionFlowCompletion completion, ErrorCode errorCode) {
        // The message names the volume from the original request and the host the command went to,
        // then appends the host's error. fail sends the flow to its error handling instead of the
        // next step.
        completion.trigger.fail(Platform.operr("failed to convert volume[uuid:%s] encryption on shared block host[uuid:%s]: %s",
                completion.msg.getVolume().getUuid(), completion.hostUuid, errorCode));
    }

    static final void fail_aroundBody6(ConvertVolumeEncryptionFlowCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // This mirrors success_aroundBody2, but the closure carries the error code.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ConvertVolumeEncryptionFlowCompletionAjcClosure5(new Object[]{completion, errorCode}));
    }
}

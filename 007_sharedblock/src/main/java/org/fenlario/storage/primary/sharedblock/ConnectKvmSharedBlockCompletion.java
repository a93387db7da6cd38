/*
 * Callback for the connectVgJob call started by ConnectKvmSharedBlockFlow: a success moves the
 * host-init flow chain to its next step, and a failure records the error on the reply and fails
 * the chain. Each of success and fail goes through two layers of around advice by way of closures.
 * The public method runs the thread-context before advice, then gives the async-backup around
 * advice a closure that calls the matching Advised method, which gives the single-call around
 * advice a closure that calls the matching Body method. The fields are final and set in the
 * constructor, so the static bodies read them from the completion passed in.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ConnectKvmSharedBlockCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> {
    private final InitKvmHostReply reply;
    private final InitKvmHostMsg msg;
    private final FlowTrigger trigger;
    ConnectKvmSharedBlockFlow flow;
    ConnectKvmSharedBlockCompletion(ConnectKvmSharedBlockFlow flow, AsyncBackup parent, AsyncBackup[] backups, InitKvmHostMsg msg, FlowTrigger trigger, InitKvmHostReply reply) {
        super(parent, backups);
        this.msg = msg;
        this.flow = flow;
        this.trigger = trigger;
        this.reply = reply;
        // Runs after every field is assigned, so the thread-context advice sees a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ConnectRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure carries {this, rsp}; index 1 is read back as the ConnectRsp when it runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ConnectKvmSharedBlockCompletion$AjcClosure3(new Object[] {this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ConnectKvmSharedBlockCompletion$AjcClosure7(new Object[] {this, errorCode}));
    }

    // actual success handling, run inside the single-call advice
    static final void successBody(ConnectKvmSharedBlockCompletion completion, SharedBlockKvmCommands.ConnectRsp rsp) {
        // A true isFirst only logs a warning naming the host and primary storage; the chain still
        // advances below either way.
        if (rsp.isFirst) {
            SharedBlockKvmBackend.logger.warn(String.format("host[uuid:%s] might mount storage which is different from shared block group primary storage [uuid:%s], please check it",
                    completion.msg.getHostUuid(), completion.msg.getPrimaryStorageUuid()));
        }

        completion.trigger.next();
    }

    static final void successAdvised(ConnectKvmSharedBlockCompletion completion, SharedBlockKvmCommands.ConnectRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ConnectKvmSharedBlockCompletion$AjcClosure1(new Object[] {completion, rsp}));
    }

    // actual failure handling, run inside the single-call advice
    static final void failBody(ConnectKvmSharedBlockCompletion completion, ErrorCode errorCode) {
        // The error goes on the reply before the trigger fails, so anything reading the reply
        // after the failure sees it.
        completion.reply.setError(errorCode);
        completion.trigger.fail(errorCode);
    }

    static final void failAdvised(ConnectKvmSharedBlockCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ConnectKvmSharedBlockCompletion$AjcClosure5(new Object[] {completion, errorCode}));
    }
}

/*
 * Answers a SyncCdpTaskMirrorLatencyOnHostMsg from a QueryMirrorLatencyBoundaryResponse or an
 * ErrorCode, using a reply created in the constructor and sent through the manager's bus. The
 * success and fail callbacks each run the SetThreadContextAspect before advice, then an
 * AsyncBackupAspect around advice whose closure calls success_aroundBody2 or fail_aroundBody6.
 * That method wraps a second closure in the CompletionSingleCallAspect around advice, and only
 * that closure reaches the body that fills in and sends the reply.
 */
package org.fenlario.storage.cdp;

import org.apache.commons.collections.MapUtils;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostReply;

class CdpBackupStorageManagerImpl$35 extends ReturnValueCompletion<CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse> {
    final SyncCdpTaskMirrorLatencyOnHostReply reply;
    final CdpBackupStorageManagerImpl manager;
    private final SyncCdpTaskMirrorLatencyOnHostMsg msg;

    CdpBackupStorageManagerImpl$35(CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, SyncCdpTaskMirrorLatencyOnHostMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        // The finally block makes the HasThreadContextAspect after advice run even if building the
        // reply throws.
        try {
            this.reply = new SyncCdpTaskMirrorLatencyOnHostReply();
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    // the body runs through the thread-context, async-backup and single-call aspects
    @Override
    public void success(CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$35$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$35$AjcClosure7(args));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$35 completion, CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse rsp) {
        // Both latency maps must be non-empty for either to be copied. MapUtils.isEmpty treats
        // null as empty, so a response with only the max map filled sends a reply with neither map
        // set.
        if (!MapUtils.isEmpty(rsp.vmCurrentMaxCdpLatencyInfos) && !MapUtils.isEmpty(rsp.vmCurrentMinCdpLatencyInfos)) {
            completion.reply.setVmCurrentMaxCdpLatencyInfos(rsp.vmCurrentMaxCdpLatencyInfos);
            completion.reply.setVmCurrentMinCdpLatencyInfos(rsp.vmCurrentMinCdpLatencyInfos);
        }
        // The reply is sent without an error in both branches, so an empty latency result still
        // counts as success.
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    /**
     * Reached from the AsyncBackupAspect closure, this adds the CompletionSingleCallAspect layer
     * before the real success body runs.
     */
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$35 completion, CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CdpBackupStorageManagerImpl$35$AjcClosure1(args));
    }

    /**
     * Failure sends the reply with only the error set and no latency maps.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$35 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    /**
     * Second layer of the failure path, which wraps fail_aroundBody4 in the
     * CompletionSingleCallAspect around advice.
     */
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$35 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CdpBackupStorageManagerImpl$35$AjcClosure5(args));
    }
}

/*
 * Turns the agent's answer to a download from a KVM host into a
 * DownloadBitsFromKVMHostToPrimaryStorageReply for the caller. success and fail first run
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice with a closure.
 * success's closure reaches success_aroundBody2 and fail's closure reaches fail_aroundBody6. Each
 * of those nests CompletionSingleCallAspect's around advice over the innermost body. On success
 * the reported format is copied onto the reply given at construction, and that reply is passed on.
 * On failure the error code is forwarded unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;

class SharedBlockKvmBackend$144$1 extends ReturnValueCompletion<SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp> {
    final SharedBlockKvmBackend$144 outer;
    /**
     * Reply object supplied by the creator; this callback only fills in its format before handing
     * it on.
     */
    private final DownloadBitsFromKVMHostToPrimaryStorageReply reply;
    /**
     * Caller's completion; receives either the filled reply or the error code.
     */
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$144$1(SharedBlockKvmBackend$144 outer, AsyncBackup backup, AsyncBackup[] backups, DownloadBitsFromKVMHostToPrimaryStorageReply reply, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs only after the three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Packs this and the response into args; AsyncBackupAspect's around advice gets AjcClosure3,
     * which leads to success_aroundBody2.
     */
    public void success(SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$144$1$AjcClosure3(args));
    }

    /**
     * Packs this and the error code into args; AsyncBackupAspect's around advice gets AjcClosure7,
     * which leads to fail_aroundBody6.
     */
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$144$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$144$1 self, SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp rsp) {
        // Only format is copied; other reply fields keep whatever the creator set. A null response
        // throws NullPointerException here, before the caller is told anything.
        self.reply.setFormat(rsp.format);
        self.completion.success(self.reply);
    }

    /**
     * CompletionSingleCallAspect wraps the innermost success body through AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$144$1 self, SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$144$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body: the error code goes to the caller unchanged, and the prepared reply
     * is not used.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$144$1 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * CompletionSingleCallAspect wraps the innermost failure body through AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$144$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$144$1$AjcClosure5(args));
    }
}

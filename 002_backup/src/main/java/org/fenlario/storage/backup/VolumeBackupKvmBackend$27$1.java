/*
 * Handles the result of cancelling a backup job. Whether the host call succeeds or fails, it sends
 * the held reply on the backend's bus in answer to the original message, then advances the sync
 * chain. Each public callback first runs the thread-context before-advice. It then calls
 * AsyncBackupAspect around a closure, and that closure enters a CompletionSingleCallAspect layer
 * before proceeding into the static body. The message, reply and chain are fixed at construction,
 * and both outcomes share them.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobReply;

class VolumeBackupKvmBackend$27$1 extends Completion {

    final VolumeBackupKvmBackend$27 task;
    private final CancelVmBackupJobMsg msg;

    private final CancelVolumeBackupJobReply reply;

    private final SyncTaskChain chain;

    VolumeBackupKvmBackend$27$1(VolumeBackupKvmBackend$27 task, AsyncBackup parent, AsyncBackup[] parents, CancelVmBackupJobMsg msg, CancelVolumeBackupJobReply reply, SyncTaskChain chain) {
        super(parent, parents);
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // The thread-context after-advice runs only after all four fields are assigned, so it
        // receives a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Calls proceed through AjcClosure3, then success_aroundBody2 with its single-call advice,
        // then AjcClosure1, and finally success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VolumeBackupKvmBackend$27$1$AjcClosure3(new Object[]{this}));
    }

    // body of success(), run inside the woven aspects
    static final void success_aroundBody0(VolumeBackupKvmBackend$27$1 self) {
        self.task.backend.bus.reply(self.msg, self.reply);
        // Both bodies call next() after replying, so the chain advances whichever outcome arrives.
        self.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Calls proceed through AjcClosure7, then fail_aroundBody6, then AjcClosure5, and finally
        // fail_aroundBody4, and the error code travels along in each closure's state.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VolumeBackupKvmBackend$27$1$AjcClosure7(new Object[]{this,errorCode}));
    }

    // body of fail(), run inside the woven aspects
    static final void fail_aroundBody4(VolumeBackupKvmBackend$27$1 self, ErrorCode errorCode) {
        // The same reply object is marked failed and given the host's error before it is sent. On
        // success it goes out unchanged, with no error set here.
        self.reply.setSuccess(false);
        self.reply.setError(errorCode);
        self.task.backend.bus.reply(self.msg, self.reply);

        self.chain.next();
    }

    static final void success_aroundBody2(VolumeBackupKvmBackend$27$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VolumeBackupKvmBackend$27$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody6(VolumeBackupKvmBackend$27$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VolumeBackupKvmBackend$27$1$AjcClosure5(new Object[]{self,errorCode}));
    }
}

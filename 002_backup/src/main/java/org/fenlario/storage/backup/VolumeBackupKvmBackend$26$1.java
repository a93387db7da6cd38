/*
 * The completion for a volume backup cancel. Whatever the outcome, it replies to the
 * CancelVolumeBackupJobMsg and then calls chain.next(). success() and fail() each run
 * SetThreadContextAspect's before advice first, then AsyncBackupAspect's around advice. That
 * advice's closure leads into CompletionSingleCallAspect's around advice, and only then into the
 * body: success_aroundBody0 or fail_aroundBody4. VolumeBackupKvmBackend$26 creates the reply
 * object, and this class fills it only on failure.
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
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobReply;

class VolumeBackupKvmBackend$26$1 extends Completion {
    final VolumeBackupKvmBackend$26 task;
    private final CancelVolumeBackupJobMsg msg;
    /**
     * Left as the caller built it on success. On failure it gets success false and the error code
     * before it is sent.
     */
    private final CancelVolumeBackupJobReply reply;
    private final SyncTaskChain chain;


    VolumeBackupKvmBackend$26$1(VolumeBackupKvmBackend$26 outer, AsyncBackup backup, AsyncBackup[] backups, CancelVolumeBackupJobMsg cancelMsg, CancelVolumeBackupJobReply cancelReply, SyncTaskChain taskChain) {
        super(backup, backups);
    this.task = outer;
    this.msg = cancelMsg;
    this.reply = cancelReply;
    this.chain = taskChain;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

public void success() {
       // woven: AsyncBackupAspect wraps CompletionSingleCallAspect, which wraps the body
       SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        
       // The closure given here is AjcClosure3, which enters success_aroundBody2 and so the
       // CompletionSingleCallAspect layer.
       AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VolumeBackupKvmBackend$26$1$AjcClosure3(new Object[]{this}));
        
    } 

    static final void success_aroundBody2(VolumeBackupKvmBackend$26$1 self) {
       CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VolumeBackupKvmBackend$26$1$AjcClosure1(new Object[]{self}));
    }

    static final void success_aroundBody0(VolumeBackupKvmBackend$26$1 self) {
        self.task.backend.bus.reply(self.msg, self.reply);
        // Called after the reply in both paths, so the chain moves on only once the caller has its
        // answer.
        self.chain.next();
    }

public void fail(ErrorCode errorCode) {
       // woven: AsyncBackupAspect wraps CompletionSingleCallAspect, which wraps the body
       SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        
       AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VolumeBackupKvmBackend$26$1$AjcClosure7(new Object[]{this, errorCode}));
        
    } 

    static final void fail_aroundBody6(VolumeBackupKvmBackend$26$1 self, ErrorCode errorCode) {
       CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VolumeBackupKvmBackend$26$1$AjcClosure5(new Object[]{self, errorCode}));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$26$1 self, ErrorCode errorCode) {
        // Failure is reported through the reply rather than thrown, so the caller gets an answer
        // in this path too.
        self.reply.setSuccess(false);
        self.reply.setError(errorCode);
        self.task.backend.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

}

/*
 * Final callback: when done is called, it fails the held completion with the first cause in its
 * own error list, or succeeds it with the held FlushCacheReply. done goes through the async-backup
 * around advice, using Closure1, before the static body runs.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$45 extends WhileDoneCompletion {
    final MiniStorageKvmBackend outer;
    private final ErrorCodeList err;
    private final ReturnValueCompletion completion;
    private final FlushCacheReply reply;

    MiniStorageKvmBackend$45(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList err, ReturnValueCompletion completion, FlushCacheReply reply) {
        super(backup, backups);
        this.outer = backend;
        this.err = err;
        this.completion = completion;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MiniStorageKvmBackend$45$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // Original completion body, reached through the aspect closure
    static final void done_aroundBody0(MiniStorageKvmBackend$45 self, ErrorCodeList errorCodeList) {
        // Only the first cause is reported: with causes [A, B], completion.fail(A) is called and B
        // goes nowhere. The return keeps success from firing as well.
        if (!self.err.getCauses().isEmpty()) {
            self.completion.fail((ErrorCode) self.err.getCauses().get(0));
            return;
        }
        self.completion.success(self.reply);
    }
}

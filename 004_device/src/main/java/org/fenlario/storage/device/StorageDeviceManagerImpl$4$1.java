/*
 * Completion that answers a RefreshHbaDeviceMsg with its prepared reply once the refresh finishes.
 * Each outcome passes through two around-advice layers before replying: success() runs the
 * async-backup advice with closure 3, which calls successSingleCall, whose single-call advice uses
 * closure 1 to reach successReply. fail() takes the same path through closures 7 and 5 to
 * failReply, and in both cases the thread-context before advice runs first.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.hba.RefreshHbaDeviceMsg;
import org.fenlario.storage.device.hba.RefreshHbaDeviceReply;

class StorageDeviceManagerImpl$4$1 extends Completion {
    final StorageDeviceManagerImpl$4 outer;
    private final RefreshHbaDeviceMsg msg;
    private final RefreshHbaDeviceReply reply;

    StorageDeviceManagerImpl$4$1(StorageDeviceManagerImpl$4 handler, AsyncBackup backup, AsyncBackup[] backups, RefreshHbaDeviceMsg refreshMsg, RefreshHbaDeviceReply refreshReply) {
        super(backup, backups);
        this.outer = handler;
        this.msg = refreshMsg;
        this.reply = refreshReply;
        // Once the fields are set, the instance is handed to the thread-context aspect's after
        // advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    @Override
    public void success()  {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StorageDeviceManagerImpl$4$1$AjcClosure3(new Object[]{this}));
    }
    @Override
    public void fail(ErrorCode errorCode)  {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StorageDeviceManagerImpl$4$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void successReply(StorageDeviceManagerImpl$4$1 completion) {
        // The prepared reply is sent unchanged to the caller through the manager's bus.
        completion.outer.this$0.bus.reply(completion.msg, completion.reply);
    }

    static final void successSingleCall(StorageDeviceManagerImpl$4$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new StorageDeviceManagerImpl$4$1$AjcClosure1(new Object[]{completion}));
    }

    static final void failReply(StorageDeviceManagerImpl$4$1 completion, ErrorCode errorCode) {
        // The error is set on the same reply object before it is sent, so the caller gets a failed
        // reply rather than no reply.
        completion.reply.setError(errorCode);
        completion.outer.this$0.bus.reply(completion.msg, completion.reply);
    }

    static final void failSingleCall(StorageDeviceManagerImpl$4$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new StorageDeviceManagerImpl$4$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

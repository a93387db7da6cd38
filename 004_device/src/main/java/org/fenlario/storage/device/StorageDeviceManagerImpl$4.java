/*
 * Handles the result of an HBA device refresh for one RefreshHbaDeviceMsg. On success, the device
 * list goes to StorageDeviceManagerImpl.access$2 along with the message's host UUID and a nested
 * completion. On failure, the error is set on the reply and the reply is sent over the bus. Each
 * outcome passes through a SetThreadContextAspect before advice, then an AsyncBackupAspect around
 * advice, then a CompletionSingleCallAspect around advice. Each around layer reaches the next body
 * through an AjcClosure holding {this, argument}.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.hba.HbaDeviceStruct;
import org.fenlario.storage.device.hba.RefreshHbaDeviceMsg;
import org.fenlario.storage.device.hba.RefreshHbaDeviceReply;

class StorageDeviceManagerImpl$4 extends ReturnValueCompletion<List<HbaDeviceStruct>> {
    /**
     * The request being answered; its host UUID feeds the success path, and it is the target of
     * the failure reply.
     */
    private final RefreshHbaDeviceMsg msg;
    /**
     * Filled in with the error on failure, or handed on to the nested completion on success.
     */
    private final RefreshHbaDeviceReply reply;
    final StorageDeviceManagerImpl this$0;

    StorageDeviceManagerImpl$4(StorageDeviceManagerImpl storageDeviceManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, RefreshHbaDeviceMsg refreshHbaDeviceMsg, RefreshHbaDeviceReply refreshHbaDeviceReply) {
        this.this$0 = storageDeviceManagerImpl;
        this.msg = refreshHbaDeviceMsg;
        this.reply = refreshHbaDeviceReply;
        super(asyncBackup, asyncBackupArr);
        // Passes the instance to HasThreadContextAspect's after advice as the last step of
        // construction, once every field and super are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(List<HbaDeviceStruct> result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // Closure3 leads to success_aroundBody2, so the single-call advice runs inside the backup
        // advice.
        StorageDeviceManagerImpl$4$AjcClosure3 closure = new StorageDeviceManagerImpl$4$AjcClosure3(new Object[]{this, result});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        StorageDeviceManagerImpl$4$AjcClosure7 closure = new StorageDeviceManagerImpl$4$AjcClosure7(new Object[]{this, errorCode});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    static final void success_aroundBody0(StorageDeviceManagerImpl$4 self, List result) {
        // No reply is sent here; msg and reply go to the nested StorageDeviceManagerImpl$4$1,
        // which also gets msg as its AsyncBackup and an empty backup array.
        StorageDeviceManagerImpl.access$2(self.this$0, result, self.msg.getHostUuid(),
                new StorageDeviceManagerImpl$4$1(self, self.msg, new AsyncBackup[0], self.msg, self.reply));
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$4 self, List result) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        StorageDeviceManagerImpl$4$AjcClosure1 closure = new StorageDeviceManagerImpl$4$AjcClosure1(new Object[]{self, result});
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
    }

    static final void fail_aroundBody4(StorageDeviceManagerImpl$4 self, ErrorCode errorCode) {
        // The error must be set before bus.reply so that the sent reply carries it.
        self.reply.setError(errorCode);
        self.this$0.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$4 self, ErrorCode errorCode) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        StorageDeviceManagerImpl$4$AjcClosure5 closure = new StorageDeviceManagerImpl$4$AjcClosure5(new Object[]{self, errorCode});
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
    }
}

/*
 * Passes success or failure unchanged to a wrapped completion, with the platform's aspects placed
 * around each call. success and fail each run the thread-context before-advice and then the backup
 * around-advice, which proceeds into success_aroundBody2 or fail_aroundBody6. Those go through the
 * single-call aspect before success_aroundBody0 or fail_aroundBody4 calls the wrapped completion.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$44 extends Completion {
    final StorageDeviceManagerImpl storageDeviceManager;

    /**
     * The caller's completion; this class adds no logic of its own and only relays to it.
     */
    private final Completion completion;

    StorageDeviceManagerImpl$44(StorageDeviceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.storageDeviceManager = impl;
        this.completion = completion;
        // Runs the thread-context advice only after the wrapped completion is stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StorageDeviceManagerImpl$44$AjcClosure3(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StorageDeviceManagerImpl$44$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(StorageDeviceManagerImpl$44 self) {
        // The result is relayed with nothing added.
        self.completion.success();
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$44 self) {
        // The single-call aspect stands between the backup layer and the relay to the wrapped
        // completion.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new StorageDeviceManagerImpl$44$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(StorageDeviceManagerImpl$44 self, ErrorCode errorCode) {
        // The same error code object is passed on unchanged.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$44 self, ErrorCode errorCode) {
        // Failure goes through the same single-call layer as success.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new StorageDeviceManagerImpl$44$AjcClosure5(new Object[]{self, errorCode}));
    }
}

/*
 * Turns the outcome of a loop of steps into a single completion. When done is called, the backup
 * aspect proceeds into done_aroundBody0, which calls success on the wrapped completion if no step
 * recorded an error and fail otherwise.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$43 extends WhileDoneCompletion {
    final StorageDeviceManagerImpl storageDeviceManager;

    /**
     * The completion that receives the single combined outcome.
     */
    private final Completion completion;

    StorageDeviceManagerImpl$43(StorageDeviceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.storageDeviceManager = impl;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StorageDeviceManagerImpl$43$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(StorageDeviceManagerImpl$43 self, ErrorCodeList errorCodeList) {
        // An empty cause list means that every step ended without an error.
        if (errorCodeList.getCauses().isEmpty()) {
            self.completion.success();
        } else {
            // Only the first cause is forwarded; for example, with causes [E1, E2] the wrapped
            // completion fails with E1 and E2 is not passed on.
            self.completion.fail(errorCodeList.getCauses().get(0));
        }

    }
}

/*
 * Handler that turns the ErrorCodeList collected by a loop into a single Completion result: any
 * error fails the wrapped completion, and an empty list makes it succeed. done passes its body
 * through AsyncBackupAspect's around advice via $66$AjcClosure1; unlike most callbacks here it
 * does not call SetThreadContextAspect first.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CdpBackupStorageManagerImpl$66 extends WhileDoneCompletion {

    CdpBackupStorageManagerImpl$66(final CdpBackupStorageManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        this.this$0 = this$0;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new CdpBackupStorageManagerImpl$66$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(final CdpBackupStorageManagerImpl$66 ajc$this, final ErrorCodeList errorCodeList) {
        // Only the first cause is forwarded: with three collected errors, for example, the
        // completion fails with cause 0 and the other two are dropped.
        if (!errorCodeList.getCauses().isEmpty()) {
            ajc$this.completion.fail(((ErrorCode) errorCodeList.getCauses().get(0)));
            return;
        } 

        ajc$this.completion.success();
    }

    final CdpBackupStorageManagerImpl this$0;

    private final Completion completion;
}

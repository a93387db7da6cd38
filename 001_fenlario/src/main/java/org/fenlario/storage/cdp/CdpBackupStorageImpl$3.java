/*
 * Handles the reply to a DeleteVolumesFromNbdServer request made over asynchronous REST, reporting
 * to a plain Completion that carries no result value. Both fail and success first run
 * SetThreadContextAspect before-advice. They then pass a closure holding this callback and the
 * payload to AsyncBackupAspect around-advice, which leads to the static aroundBody methods. The
 * completion succeeds only when the reply's isSuccess is true; otherwise it fails with an error
 * built from the reply's own error text.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$3 extends JsonAsyncRESTCallback<CdpBackupServerCommands.DeleteVolumesFromNbdServerRsp> {
    
    final CdpBackupStorageImpl backupStorage;
    private final Completion completion;

    CdpBackupStorageImpl$3(CdpBackupStorageImpl toa, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backupStorage = toa;
        this.completion = completion;
        // The after-advice runs last, so it sees backupStorage and completion already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        // restore the caller's thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        Object[] args = new Object[]{this, err};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new CdpBackupStorageImpl$3$AjcClosure1(args));
    }

    @Override
    public void success(CdpBackupServerCommands.DeleteVolumesFromNbdServerRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        // The closure casts slot 1 back to DeleteVolumesFromNbdServerRsp, so this order must match
        // CdpBackupStorageImpl$3$AjcClosure3.
        Object[] args = new Object[]{this, ret};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new CdpBackupStorageImpl$3$AjcClosure3(args));
    }

    @Override
    public Class<CdpBackupServerCommands.DeleteVolumesFromNbdServerRsp> getReturnClass() {
        return CdpBackupServerCommands.DeleteVolumesFromNbdServerRsp.class;
    }

    static final void fail_aroundBody0(CdpBackupStorageImpl$3 callback, ErrorCode err) {
        callback.completion.fail(err);
    }

    static final void success_aroundBody2(CdpBackupStorageImpl$3 callback,
            CdpBackupServerCommands.DeleteVolumesFromNbdServerRsp ret) {
        // A reply that arrives but reports failure is turned into a completion failure here rather
        // than in fail.
        if (ret.isSuccess()) {
            callback.completion.success();
        } else {
            callback.completion.fail(Platform.operr("%s", ret.getError()));
        }
    }
}

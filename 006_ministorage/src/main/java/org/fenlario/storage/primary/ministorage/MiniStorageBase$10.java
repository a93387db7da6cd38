/*
 * Answers a CreateImageCacheFromVolumeOnPrimaryStorageMsg once done is called with the errors
 * gathered by the preceding work. The constructor passes the backup completions to the superclass
 * and then lets the thread-context aspect act on the new object. done does no work itself: it
 * gives the async-backup aspect a closure, and the aspect's around advice reaches done_aroundBody0
 * through it. The reply is sent on the outer storage's bus.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

class MiniStorageBase$10 extends WhileDoneCompletion {

    MiniStorageBase$10(MiniStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        // This comes last, after outer and msg are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MiniStorageBase$10$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // replies with the first error if any, otherwise with no locating host
    static final void done_aroundBody0(MiniStorageBase$10 ajc$this, ErrorCodeList errorCodeList) {
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeOnPrimaryStorageReply();
        // Later causes are dropped; with causes [e1, e2] the reply carries e1 only. An empty list
        // gives a success reply whose host uuid is null.
        if (!errorCodeList.getCauses().isEmpty()) reply.setError((ErrorCode) errorCodeList.getCauses().get(0));
        else reply.setLocateHostUuid(null);
        ajc$this.outer.bus.reply(ajc$this.msg, reply);
    }

    final MiniStorageBase outer;
    private final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;
}

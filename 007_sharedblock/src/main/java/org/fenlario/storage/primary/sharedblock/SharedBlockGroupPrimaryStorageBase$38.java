/*
 * Flow error handler that copies the error code it receives onto the reply and sends that reply
 * back for the original DeleteImageCacheOnPrimaryStorageMsg. handle sets the thread context, then
 * routes the body through AsyncBackupAspect with a $38$AjcClosure1 closure. The body does not use
 * the data map.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$38 extends FlowErrorHandler {
    final SharedBlockGroupPrimaryStorageBase primaryStorage;

    private final DeleteImageCacheOnPrimaryStorageReply sreply;
    private final DeleteImageCacheOnPrimaryStorageMsg msg;

    /**
     * Here sreply comes before msg, the reverse of $37's constructor, so callers must keep this
     * order.
     */
    SharedBlockGroupPrimaryStorageBase$38(SharedBlockGroupPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, DeleteImageCacheOnPrimaryStorageReply sreply, DeleteImageCacheOnPrimaryStorageMsg msg) {
        this.primaryStorage = primaryStorage;
        this.sreply = sreply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SharedBlockGroupPrimaryStorageBase$38$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(SharedBlockGroupPrimaryStorageBase$38 self, ErrorCode errCode, Map data) {
        // The error is set before reply is called, so the message sent back carries it.
        self.sreply.setError(errCode);
        self.primaryStorage.bus.reply(self.msg, self.sreply);
    }
}

/*
 * Flow done handler that sends the reply object it was built with back for the original
 * DeleteImageCacheOnPrimaryStorageMsg. handle sets the thread context, then routes the body
 * through AsyncBackupAspect using a $37$AjcClosure1 closure. The body does not read the data map.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$37 extends FlowDoneHandler {
    final SharedBlockGroupPrimaryStorageBase primaryStorage;

    private final DeleteImageCacheOnPrimaryStorageMsg msg;
    /**
     * This handler adds no error to the reply; $38 is the handler that sets one on the failure
     * path.
     */
    private final DeleteImageCacheOnPrimaryStorageReply sreply;

    SharedBlockGroupPrimaryStorageBase$37(SharedBlockGroupPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, DeleteImageCacheOnPrimaryStorageMsg msg, DeleteImageCacheOnPrimaryStorageReply sreply) {
        this.primaryStorage = primaryStorage;
        this.msg = msg;
        this.sreply = sreply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockGroupPrimaryStorageBase$37$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(SharedBlockGroupPrimaryStorageBase$37 self, Map data) {
        // The reply is addressed by msg, which pairs it with the request that started the flow.
        self.primaryStorage.bus.reply(self.msg, self.sreply);
    }
}

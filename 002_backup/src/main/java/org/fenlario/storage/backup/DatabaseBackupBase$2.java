/*
 * Turns the bus reply to a sync-from-image-store request into the API event that answers the API
 * message. run first applies SetThreadContextAspect's before advice. It then passes the body to
 * AsyncBackupAspect's around advice through DatabaseBackupBase$2$AjcClosure1, which calls
 * run_aroundBody0. That body publishes exactly one event per reply, carrying either the error or
 * the synced inventory.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.database.backup.APISyncDatabaseBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.database.backup.APISyncDatabaseBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageReply;

class DatabaseBackupBase$2 extends CloudBusCallBack {

    final DatabaseBackupBase databaseBackupBase;

    /**
     * API request; its id ties the published event to it.
     */
    private final APISyncDatabaseBackupFromImageStoreBackupStorageMsg msg;


    DatabaseBackupBase$2(final DatabaseBackupBase databaseBackupBase, final AsyncBackup backup,
                         final AsyncBackup[] backups,
                         final APISyncDatabaseBackupFromImageStoreBackupStorageMsg msg) {
        super(backup, backups);
        this.databaseBackupBase = databaseBackupBase;
        this.msg = msg;
        // Thread-context after advice runs once the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply r) {
        // the body runs in run_aroundBody0, wrapped by the AsyncBackupAspect around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = r;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DatabaseBackupBase$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(DatabaseBackupBase$2 self, MessageReply r) {
        // The event is built with the API message id before the outcome is checked, so both
        // branches answer the same request.
        APISyncDatabaseBackupFromImageStoreBackupStorageEvent evt = new APISyncDatabaseBackupFromImageStoreBackupStorageEvent(self.msg.getId());
        // The failure path copies the error and returns, so the typed cast below runs only for
        // successful replies.
        if (!r.isSuccess()) {
            evt.setError(r.getError());
            self.databaseBackupBase.bus.publish(evt);
            return;
        }

        // castReply yields the typed reply whose inventory becomes the event payload.
        SyncDatabaseBackupFromImageStoreBackupStorageReply reply = r.castReply();
        evt.setInventory(reply.getInventory());
        self.databaseBackupBase.bus.publish(evt);
    }
}

/*
 * Handles the bus reply for deleting an exported database backup from a backup storage. The run
 * method applies the thread-context before advice and hands the reply to the async backup around
 * advice, whose closure calls run_aroundBody0. A failed reply goes unchanged to the completion's
 * fail. A successful one clears the export URL of the matching reference row and then calls the
 * completion's success.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;

class DatabaseBackupBase$6 extends CloudBusCallBack {

    final DatabaseBackupBase base;
    private final Completion completion;
    /**
     * Its backup storage UUID and database backup UUID pick the reference row whose export URL is
     * cleared.
     */
    private final APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg;

    DatabaseBackupBase$6(DatabaseBackupBase base, AsyncBackup backup, AsyncBackup[] backups, Completion completion, APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.completion = completion;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DatabaseBackupBase$6$AjcClosure1(args));
    }

    // Body of run, invoked through the async backup around advice.
    static final void run_aroundBody0(DatabaseBackupBase$6 self, MessageReply reply) {
        // On failure the row is left alone, so the stored export URL survives a delete that did
        // not succeed.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        // Null is written instead of removing the row, so the reference itself stays; the update
        // runs before success, so the completion sees the cleared value.
        SQL.New(DatabaseBackupStorageRefVO.class)
                .set(DatabaseBackupStorageRefVO_.exportUrl, null)
                .eq(DatabaseBackupStorageRefVO_.backupStorageUuid, self.msg.getBackupStorageUuid())
                .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, self.msg.getDatabaseBackupUuid())
                .update();

        self.completion.success();
    }
}

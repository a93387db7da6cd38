/*
 * Handles the bus reply for exporting a database backup from a backup storage. The run method
 * applies the thread-context before advice and then hands the reply to the async backup around
 * advice, whose closure calls run_aroundBody0. That body does one of two things. It either
 * forwards the reply's error to the completion, or records the returned image URL as the export
 * URL of the matching backup-storage reference row and then returns the same URL through the
 * completion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;

class DatabaseBackupBase$4 extends CloudBusCallBack {

    final DatabaseBackupBase base;
    private final ReturnValueCompletion completion;
    /**
     * Supplies the backup storage UUID and database backup UUID that select the reference row to
     * update.
     */
    private final APIExportDatabaseBackupFromBackupStorageMsg msg;

    DatabaseBackupBase$4(DatabaseBackupBase base, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, APIExportDatabaseBackupFromBackupStorageMsg msg) {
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
                new DatabaseBackupBase$4$AjcClosure1(args));
    }

    // Body of run, invoked through the async backup around advice.
    static final void run_aroundBody0(DatabaseBackupBase$4 self, MessageReply reply) {
        // A failed reply ends here with its error, so the row keeps whatever export URL it had
        // before.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        ExportImageFromBackupStorageReply r = reply.castReply();
        // The row is written before the completion is called, so code reacting to success already
        // finds the URL stored. If no row matches both UUIDs, the update changes nothing and
        // success still follows.
        SQL.New(DatabaseBackupStorageRefVO.class)
                .set(DatabaseBackupStorageRefVO_.exportUrl, r.getImageUrl())
                .eq(DatabaseBackupStorageRefVO_.backupStorageUuid, self.msg.getBackupStorageUuid())
                .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, self.msg.getDatabaseBackupUuid())
                .update();

        self.completion.success(r.getImageUrl());
    }
}

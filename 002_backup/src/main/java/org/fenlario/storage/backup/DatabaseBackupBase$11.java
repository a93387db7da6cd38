/*
 * A CloudBusCallBack that handles the reply to a DeleteBitsOnBackupStorageMsg. run sets the thread
 * context first. It then passes a closure to an AsyncBackupAspect around-advice, whose run calls
 * handleReply. handleReply logs a failed reply and deletes the DatabaseBackupStorageRefVO rows
 * matching this backup, storage and install path. It then signals the WhileCompletion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupMessage;

class DatabaseBackupBase$11
  extends CloudBusCallBack
{
  final DatabaseBackupBase backupBase;
  private final DeleteDatabaseBackupMessage msg;
  private final DeleteBitsOnBackupStorageMsg dmsg;
  /**
   * Signalled with done() after the reference rows are removed, on success and on failure alike.
   */
  private final WhileCompletion compl;

  DatabaseBackupBase$11(DatabaseBackupBase backupBase, AsyncBackup backup, AsyncBackup[] backups, DeleteDatabaseBackupMessage msg, DeleteBitsOnBackupStorageMsg dmsg, WhileCompletion compl)
  {
    super(backup, backups);
    this.backupBase = backupBase;
    this.msg = msg;
    this.dmsg = dmsg;
    this.compl = compl;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new DatabaseBackupBase$11$AjcClosure1(new Object[] { this, reply }));
  }

  // a failed bit deletion is only logged; the storage reference is dropped either way
  static final void handleReply(DatabaseBackupBase$11 self, MessageReply reply)
  {
    if (!reply.isSuccess()) {
      DatabaseBackupBase.logger.warn(reply.getError().getReadableDetails());
    }
    // All three conditions must match. For example, a backup held on two storages loses only the
    // reference for the storage and install path named in dmsg, and the other reference stays.
    SQL.New(DatabaseBackupStorageRefVO.class)
      .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, self.msg.getDatabaseBackupUuid())
      .eq(DatabaseBackupStorageRefVO_.backupStorageUuid, self.dmsg.getBackupStorageUuid())
      .eq(DatabaseBackupStorageRefVO_.installPath, self.dmsg.getInstallPath()).delete();
    self.compl.done();
  }
}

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

/**
 * Bus callback for one DeleteBitsOnBackupStorageMsg, handled as one step of a WhileCompletion.
 */
class DatabaseBackupBase$11
  extends CloudBusCallBack
{
  final DatabaseBackupBase backupBase;
  private final DeleteDatabaseBackupMessage msg;
  private final DeleteBitsOnBackupStorageMsg dmsg;
  private final WhileCompletion compl;

  DatabaseBackupBase$11(DatabaseBackupBase paramDatabaseBackupBase, AsyncBackup paramAsyncBackup, AsyncBackup[] paramArrayOfAsyncBackup, DeleteDatabaseBackupMessage paramDeleteDatabaseBackupMessage, DeleteBitsOnBackupStorageMsg paramDeleteBitsOnBackupStorageMsg, WhileCompletion paramWhileCompletion)
  {
    super(paramAsyncBackup, paramArrayOfAsyncBackup);
    this.backupBase = paramDatabaseBackupBase;
    this.msg = paramDeleteDatabaseBackupMessage;
    this.dmsg = paramDeleteBitsOnBackupStorageMsg;
    this.compl = paramWhileCompletion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void run(MessageReply paramMessageReply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new DatabaseBackupBase$11$AjcClosure1(new Object[] { this, paramMessageReply }));
  }

  // a failed bit deletion is only logged; the storage reference is dropped either way
  static final void handleReply(DatabaseBackupBase$11 param11, MessageReply paramMessageReply)
  {
    if (!paramMessageReply.isSuccess()) {
      DatabaseBackupBase.logger.warn(paramMessageReply.getError().getReadableDetails());
    }
    // All three keys must match, so only the ref row for this storage and install path goes; other
    // copies of the backup stay.
    SQL.New(DatabaseBackupStorageRefVO.class)
      .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, param11.msg.getDatabaseBackupUuid())
      .eq(DatabaseBackupStorageRefVO_.backupStorageUuid, param11.dmsg.getBackupStorageUuid())
      .eq(DatabaseBackupStorageRefVO_.installPath, param11.dmsg.getInstallPath()).delete();
    // done() is called on every reply, failed or not, so one storage's failure does not hold up
    // the rest of the loop.
    param11.compl.done();
  }
}

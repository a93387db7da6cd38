package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionReply;

/**
 * Same contract as DatabaseBackupBase$10$1: reply to msg, then chain.next(), on success and on
 * failure alike, with no aspect advice.
 */
class DatabaseBackupBase$11$1
  extends Completion
{
  final DatabaseBackupBase$11 owner;
  private final DatabaseBackupDeletionMsg msg;
  private final DatabaseBackupDeletionReply reply;
  private final SyncTaskChain chain;

  DatabaseBackupBase$11$1(DatabaseBackupBase$11 param11, AsyncBackup paramAsyncBackup, AsyncBackup[] paramArrayOfAsyncBackup, DatabaseBackupDeletionMsg paramDatabaseBackupDeletionMsg, DatabaseBackupDeletionReply paramDatabaseBackupDeletionReply, SyncTaskChain paramSyncTaskChain)
  {
    super(paramAsyncBackup, paramArrayOfAsyncBackup);
    this.owner = param11;
    this.msg = paramDatabaseBackupDeletionMsg;
    this.reply = paramDatabaseBackupDeletionReply;
    this.chain = paramSyncTaskChain;
  }
  
  @Override
  public void success()
  {
    this.owner.backupBase.bus.reply(this.msg, this.reply);
    this.chain.next();
  }
  
  @Override
  public void fail(ErrorCode paramErrorCode)
  {
    this.reply.setError(paramErrorCode);
    this.owner.backupBase.bus.reply(this.msg, this.reply);
    this.chain.next();
  }
}

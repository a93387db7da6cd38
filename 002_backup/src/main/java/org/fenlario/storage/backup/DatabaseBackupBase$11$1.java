/*
 * A Completion that answers a DatabaseBackupDeletionMsg on the owning base's bus and then calls
 * chain.next(), with no aspect advice around either path. On failure it sets the error code on the
 * reply before sending it. So the sender gets the same reply object in both cases, and the chain
 * advances both times.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionReply;

class DatabaseBackupBase$11$1
  extends Completion
{
  final DatabaseBackupBase$11 owner;
  private final DatabaseBackupDeletionMsg msg;
  private final DatabaseBackupDeletionReply reply;
  private final SyncTaskChain chain;

  DatabaseBackupBase$11$1(DatabaseBackupBase$11 owner, AsyncBackup backup, AsyncBackup[] backups, DatabaseBackupDeletionMsg msg, DatabaseBackupDeletionReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.owner = owner;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
  }
  
  @Override
  public void success()
  {
    this.owner.backupBase.bus.reply(this.msg, this.reply);
    this.chain.next();
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    this.reply.setError(errorCode);
    this.owner.backupBase.bus.reply(this.msg, this.reply);
    this.chain.next();
  }
}

/*
 * A ChainTask that, when a SyncTaskChain runs it, builds a DatabaseBackupDeletionReply and passes
 * the deletion message to DatabaseBackupBase.access$8. It also passes a DatabaseBackupBase$10$1
 * completion. run goes through a SetThreadContextAspect before-advice, then an AsyncBackupAspect
 * around-advice, then a LogSafeAspect around-advice, before it reaches deleteAndReply. The task
 * hands the chain to the completion, which replies to the message and advances the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionReply;

class DatabaseBackupBase$10
  extends ChainTask
{
  final DatabaseBackupBase backupBase;
  private final DatabaseBackupDeletionMsg msg;

  DatabaseBackupBase$10(DatabaseBackupBase backupBase, AsyncBackup backup, AsyncBackup[] backups, DatabaseBackupDeletionMsg msg)
  {
    super(backup, backups);
    this.backupBase = backupBase;
    this.msg = msg;
    try
    {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    finally
    {
      // Sits in a finally block, so the PassMaskWordsAspect after-advice runs even if the
      // HasThreadContextAspect advice throws.
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    // Tasks are keyed by the owning backup base's sync id, and getName returns the same string.
    return this.backupBase.getSyncId();
  }
  
  public void run(SyncTaskChain chain)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new DatabaseBackupBase$10$AjcClosure3(new Object[] { this, chain }));
  }
  
  public String getName()
  {
    return getSyncSignature();
  }

  static final void deleteAndReply(DatabaseBackupBase$10 self, SyncTaskChain chain)
  {
    DatabaseBackupDeletionReply reply = new DatabaseBackupDeletionReply();
    // The message serves as the completion's AsyncBackup and the chain as its only backup entry.
    // The message, the fresh reply and the chain are also passed in for the completion to use.
    DatabaseBackupBase.access$8(self.backupBase, self.msg, new DatabaseBackupBase$10$1(self, self.msg, new AsyncBackup[] { chain }, self.msg, reply, chain));
  }

  // task body, run inside LogSafeAspect
  static final void runWithLogSafe(DatabaseBackupBase$10 self, SyncTaskChain chain)
  {
    LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new DatabaseBackupBase$10$AjcClosure1(new Object[] { self, chain }));
  }
}

/*
 * A Completion that answers a DatabaseBackupDeletionMsg on the bus and then moves the
 * SyncTaskChain on, whatever the outcome. Both success and fail run a SetThreadContextAspect
 * before-advice and then an AsyncBackupAspect around-advice. Its closure reaches completeSuccess
 * or completeFailure, which wrap a further closure in a CompletionSingleCallAspect around-advice.
 * That closure's run ends in publishSuccess or publishFailure. The caller creates the reply object
 * and shares it with this instance, and a failure writes its error into that reply before it is
 * sent.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionReply;

class DatabaseBackupBase$10$1
  extends Completion
{
  /**
   * This is the task that created this completion; its backupBase field is the route to the bus.
   */
  final DatabaseBackupBase$10 owner;
  private final DatabaseBackupDeletionMsg msg;
  private final DatabaseBackupDeletionReply reply;
  private final SyncTaskChain chain;

  DatabaseBackupBase$10$1(DatabaseBackupBase$10 owner, AsyncBackup backup, AsyncBackup[] backups, DatabaseBackupDeletionMsg msg, DatabaseBackupDeletionReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.owner = owner;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
    // Runs the HasThreadContextAspect after-advice only after all four fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DatabaseBackupBase$10$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DatabaseBackupBase$10$1$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void publishSuccess(DatabaseBackupBase$10$1 self)
  {
    self.owner.backupBase.bus.reply(self.msg, self.reply);
    // The chain is advanced only after the reply has gone out, and the failure path keeps the same
    // order.
    self.chain.next();
  }

  // success body, run inside CompletionSingleCallAspect
  static final void completeSuccess(DatabaseBackupBase$10$1 self)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new DatabaseBackupBase$10$1$AjcClosure1(new Object[] { self }));
  }

  static final void publishFailure(DatabaseBackupBase$10$1 self, ErrorCode errorCode)
  {
    // On failure the sender still gets the same reply instance, now carrying the error code, and
    // chain.next() is still called.
    self.reply.setError(errorCode);
    self.owner.backupBase.bus.reply(self.msg, self.reply);
    self.chain.next();
  }

  // failure body, run inside CompletionSingleCallAspect
  static final void completeFailure(DatabaseBackupBase$10$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new DatabaseBackupBase$10$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}

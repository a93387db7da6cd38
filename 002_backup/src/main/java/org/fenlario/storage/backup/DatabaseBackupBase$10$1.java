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

/**
 * Completion for one deletion message inside a sync chain: it answers msg with the shared reply,
 * then releases the chain.
 */
class DatabaseBackupBase$10$1
  extends Completion
{
  final DatabaseBackupBase$10 owner;
  private final DatabaseBackupDeletionMsg msg;
  private final DatabaseBackupDeletionReply reply;
  private final SyncTaskChain chain;

  DatabaseBackupBase$10$1(DatabaseBackupBase$10 param10, AsyncBackup paramAsyncBackup, AsyncBackup[] paramArrayOfAsyncBackup, DatabaseBackupDeletionMsg paramDatabaseBackupDeletionMsg, DatabaseBackupDeletionReply paramDatabaseBackupDeletionReply, SyncTaskChain paramSyncTaskChain)
  {
    super(paramAsyncBackup, paramArrayOfAsyncBackup);
    this.owner = param10;
    this.msg = paramDatabaseBackupDeletionMsg;
    this.reply = paramDatabaseBackupDeletionReply;
    this.chain = paramSyncTaskChain;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // Call nesting: AsyncBackupAspect around completeSuccess, which calls publishSuccess inside
    // CompletionSingleCallAspect.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DatabaseBackupBase$10$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode paramErrorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The error code is carried in closure state at index 1, where AjcClosure7 and AjcClosure5
    // expect it.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DatabaseBackupBase$10$1$AjcClosure7(new Object[] { this, paramErrorCode }));
  }

  static final void publishSuccess(DatabaseBackupBase$10$1 param1)
  {
    param1.owner.backupBase.bus.reply(param1.msg, param1.reply);
    // next() comes after the reply, and both outcomes call it, so the chain moves on whether
    // deletion succeeded or failed.
    param1.chain.next();
  }

  // success body, run inside CompletionSingleCallAspect
  static final void completeSuccess(DatabaseBackupBase$10$1 param1)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(param1, new DatabaseBackupBase$10$1$AjcClosure1(new Object[] { param1 }));
  }

  static final void publishFailure(DatabaseBackupBase$10$1 param1, ErrorCode paramErrorCode)
  {
    // The error is set on the same reply object that the success path sends.
    param1.reply.setError(paramErrorCode);
    param1.owner.backupBase.bus.reply(param1.msg, param1.reply);
    param1.chain.next();
  }

  // failure body, run inside CompletionSingleCallAspect
  static final void completeFailure(DatabaseBackupBase$10$1 param1, ErrorCode paramErrorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(param1, new DatabaseBackupBase$10$1$AjcClosure5(new Object[] { param1, paramErrorCode }));
  }
}

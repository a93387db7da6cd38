/*
 * A Completion that publishes the stored APIDeleteDatabaseBackupEvent on the owning
 * DatabaseBackupBase's bus once an operation finishes. Both success and fail first run a
 * SetThreadContextAspect before-advice. Each then passes a closure to an AsyncBackupAspect
 * around-advice, and that closure calls completeSuccess or completeFailure. Those wrap a second
 * closure in a CompletionSingleCallAspect around-advice, whose run finally calls publishSuccess or
 * publishFailure. Both paths publish the same event object.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.APIDeleteDatabaseBackupEvent;

class DatabaseBackupBase$1
  extends Completion
{
  final DatabaseBackupBase backupBase;
  private final APIDeleteDatabaseBackupEvent event;

  DatabaseBackupBase$1(DatabaseBackupBase backupBase, AsyncBackup backup, AsyncBackup[] backups, APIDeleteDatabaseBackupEvent event)
  {
    super(backup, backups);
    this.backupBase = backupBase;
    this.event = event;
    // Runs the HasThreadContextAspect after-advice on the new instance only once both fields are
    // assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DatabaseBackupBase$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The error code goes in at index 1 of the closure's state array, and the closure's run reads
    // it from there.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DatabaseBackupBase$1$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void publishSuccess(DatabaseBackupBase$1 self)
  {
    self.backupBase.bus.publish(self.event);
  }

  // success body, run inside CompletionSingleCallAspect
  static final void completeSuccess(DatabaseBackupBase$1 self)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new DatabaseBackupBase$1$AjcClosure1(new Object[] { self }));
  }

  static final void publishFailure(DatabaseBackupBase$1 self, ErrorCode errorCode)
  {
    // The error is written into the shared event before publishing, so subscribers get the same
    // event type on failure as on success.
    self.event.setError(errorCode);
    self.backupBase.bus.publish(self.event);
  }

  // failure body, run inside CompletionSingleCallAspect
  static final void completeFailure(DatabaseBackupBase$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new DatabaseBackupBase$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}

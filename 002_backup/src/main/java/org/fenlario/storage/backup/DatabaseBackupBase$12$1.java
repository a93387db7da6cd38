/*
 * A Consumer that tells each DeleteDatabaseBackupExtensionPoint passed to accept about the backup
 * deletion. It passes the backup uuid and the backup storage uuids from the stored
 * DeleteDatabaseBackupMessage. accept hands a closure to the ExceptionSafeAspect around-advice,
 * and that closure's run calls notifyExtension.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupExtensionPoint;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupMessage;

class DatabaseBackupBase$12$1
  implements Consumer<DeleteDatabaseBackupExtensionPoint>
{
  final DatabaseBackupBase$12 owner;
  private final DeleteDatabaseBackupMessage msg;

  DatabaseBackupBase$12$1(DatabaseBackupBase$12 owner, DeleteDatabaseBackupMessage msg)
  {
    this.owner = owner;
    this.msg = msg;
  }
  
  @Override
  @ExceptionSafe
  public void accept(DeleteDatabaseBackupExtensionPoint ext)
  {
    // Both this and ext go into the closure's state array, which is where its run reads them.
    ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new DatabaseBackupBase$12$1$AjcClosure1(new Object[] { this, ext }));
  }

  static final void notifyExtension(DatabaseBackupBase$12$1 self, DeleteDatabaseBackupExtensionPoint ext)
  {
    ext.afterDeleteDatabaseBackup(self.msg.getDatabaseBackupUuid(), self.msg.getBackupStorageUuids());
  }
}

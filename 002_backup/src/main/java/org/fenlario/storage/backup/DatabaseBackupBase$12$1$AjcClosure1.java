/*
 * An around-closure whose run reads the DatabaseBackupBase$12$1 consumer at index 0 and the
 * extension point at index 1 of its captured state, then calls notifyExtension.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupExtensionPoint;

public class DatabaseBackupBase$12$1$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$12$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$12$1.notifyExtension((DatabaseBackupBase$12$1)state[0], (DeleteDatabaseBackupExtensionPoint)state[1]);
    return null;
  }
}

package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run() enters completeSuccess for the deletion completion.
 */
public class DatabaseBackupBase$10$1$AjcClosure3
  extends AroundClosure
{
  public DatabaseBackupBase$10$1$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DatabaseBackupBase$10$1.completeSuccess((DatabaseBackupBase$10$1)paramArrayOfObject[0]);
    return null;
  }
}

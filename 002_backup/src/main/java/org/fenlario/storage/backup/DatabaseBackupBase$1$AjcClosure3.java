package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run() enters completeSuccess with the completion taken from the
 * run() arguments.
 */
public class DatabaseBackupBase$1$AjcClosure3
  extends AroundClosure
{
  public DatabaseBackupBase$1$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DatabaseBackupBase$1.completeSuccess((DatabaseBackupBase$1)paramArrayOfObject[0]);
    return null;
  }
}

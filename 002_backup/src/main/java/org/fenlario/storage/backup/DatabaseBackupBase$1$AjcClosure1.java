package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the success path: run() publishes the event, taking the completion
 * from the run() arguments.
 */
public class DatabaseBackupBase$1$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$1$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Index 0 must hold the DatabaseBackupBase$1 instance, or the cast fails.
    DatabaseBackupBase$1.publishSuccess((DatabaseBackupBase$1)paramArrayOfObject[0]);
    return null;
  }
}

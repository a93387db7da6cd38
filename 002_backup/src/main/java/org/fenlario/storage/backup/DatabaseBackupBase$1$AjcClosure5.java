package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around-advice closure for the failure publish: the completion comes from the run() arguments,
 * but the error code comes from state.
 */
public class DatabaseBackupBase$1$AjcClosure5
  extends AroundClosure
{
  public DatabaseBackupBase$1$AjcClosure5(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The error code is read from state index 1, so the array given to the constructor must keep
    // it there.
    DatabaseBackupBase$1.publishFailure((DatabaseBackupBase$1)paramArrayOfObject[0], (ErrorCode)arrayOfObject[1]);
    return null;
  }
}

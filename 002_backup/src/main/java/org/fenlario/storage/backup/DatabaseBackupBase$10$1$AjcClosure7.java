package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around-advice closure whose run() enters completeFailure; the error code comes from state index
 * 1.
 */
public class DatabaseBackupBase$10$1$AjcClosure7
  extends AroundClosure
{
  public DatabaseBackupBase$10$1$AjcClosure7(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DatabaseBackupBase$10$1.completeFailure((DatabaseBackupBase$10$1)paramArrayOfObject[0], (ErrorCode)arrayOfObject[1]);
    return null;
  }
}

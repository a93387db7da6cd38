package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around-advice closure whose run() enters completeFailure; the error code comes from captured
 * state at index 1.
 */
public class DatabaseBackupBase$1$AjcClosure7
  extends AroundClosure
{
  public DatabaseBackupBase$1$AjcClosure7(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The completion is taken from the arguments and the error from state, so both arrays must
    // keep the same layout.
    DatabaseBackupBase$1.completeFailure((DatabaseBackupBase$1)paramArrayOfObject[0], (ErrorCode)arrayOfObject[1]);
    return null;
  }
}

/*
 * An around-closure whose run calls completeFailure with its first argument as the
 * DatabaseBackupBase$10$1 and the error code held at index 1 of its captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DatabaseBackupBase$10$1$AjcClosure7
  extends AroundClosure
{
  public DatabaseBackupBase$10$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$10$1.completeFailure((DatabaseBackupBase$10$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}

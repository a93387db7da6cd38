/*
 * An around-closure whose run hands its first argument, cast to DatabaseBackupBase$1, to
 * completeSuccess and then returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$1$AjcClosure3
  extends AroundClosure
{
  public DatabaseBackupBase$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$1.completeSuccess((DatabaseBackupBase$1)args[0]);
    return null;
  }
}

/*
 * An AspectJ around-closure whose run casts its first argument to DatabaseBackupBase$1, calls
 * publishSuccess on it and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$1$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$1.publishSuccess((DatabaseBackupBase$1)args[0]);
    return null;
  }
}

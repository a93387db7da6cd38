package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Closure for the innermost task body, deleteAndReply; the chain comes from state index 1.
 */
public class DatabaseBackupBase$10$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$10$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DatabaseBackupBase$10.deleteAndReply((DatabaseBackupBase$10)paramArrayOfObject[0], (SyncTaskChain)arrayOfObject[1]);
    return null;
  }
}

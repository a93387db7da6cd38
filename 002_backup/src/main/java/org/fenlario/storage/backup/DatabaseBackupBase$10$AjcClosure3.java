/*
 * An around-closure whose run calls runWithLogSafe with its first argument as the
 * DatabaseBackupBase$10 task and the SyncTaskChain held at index 1 of its captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$10$AjcClosure3
  extends AroundClosure
{
  public DatabaseBackupBase$10$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$10.runWithLogSafe((DatabaseBackupBase$10)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}

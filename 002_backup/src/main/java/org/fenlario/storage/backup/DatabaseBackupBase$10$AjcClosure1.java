/*
 * An around-closure whose run calls deleteAndReply with its first argument as the
 * DatabaseBackupBase$10 task and the SyncTaskChain held at index 1 of its captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$10$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$10$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$10.deleteAndReply((DatabaseBackupBase$10)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}

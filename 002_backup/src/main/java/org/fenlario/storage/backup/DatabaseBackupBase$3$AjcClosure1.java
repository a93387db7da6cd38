/*
 * Inner around closure for the export task; it proceeds into DatabaseBackupBase$3.run_aroundBody0
 * with the task chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$3$AjcClosure1 extends AroundClosure {
  public DatabaseBackupBase$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The task comes from run's args, and the chain from the state captured at construction.
    DatabaseBackupBase$3.run_aroundBody0(((DatabaseBackupBase$3)args[0]), ((SyncTaskChain)state[1]));
    return null;
  }
}

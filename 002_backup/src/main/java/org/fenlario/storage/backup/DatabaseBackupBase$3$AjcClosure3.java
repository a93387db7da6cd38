/*
 * Outer around closure through which AsyncBackupAspect reaches
 * DatabaseBackupBase$3.run_aroundBody2 with the task chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$3$AjcClosure3 extends AroundClosure {
  public DatabaseBackupBase$3$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // That body adds the LogSafeAspect layer before the export starts.
    DatabaseBackupBase$3.run_aroundBody2(((DatabaseBackupBase$3)args[0]), ((SyncTaskChain)state[1]));
    return null;
  }
}

/*
 * Outer around closure for export success, used by AsyncBackupAspect to reach
 * DatabaseBackupBase$3$1.success_aroundBody2.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$3$1$AjcClosure3 extends AroundClosure {
  public DatabaseBackupBase$3$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // That body adds the CompletionSingleCallAspect layer before the real success handling runs.
    DatabaseBackupBase$3$1.success_aroundBody2(((DatabaseBackupBase$3$1)args[0]), ((String)state[1]));
    return null;
  }
}

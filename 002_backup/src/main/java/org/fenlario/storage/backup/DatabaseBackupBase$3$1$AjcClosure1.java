/*
 * Innermost around closure for export success; it proceeds into
 * DatabaseBackupBase$3$1.success_aroundBody0 with the export URL.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$3$1$AjcClosure1 extends AroundClosure {
  public DatabaseBackupBase$3$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The completion comes from run's args, and the URL from the captured state.
    DatabaseBackupBase$3$1.success_aroundBody0(((DatabaseBackupBase$3$1)args[0]), ((String)state[1]));
    return null;
  }
}

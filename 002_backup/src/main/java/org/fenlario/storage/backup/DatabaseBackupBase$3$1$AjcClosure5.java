/*
 * Innermost around closure for export failure; it proceeds into
 * DatabaseBackupBase$3$1.fail_aroundBody4 with the error code.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DatabaseBackupBase$3$1$AjcClosure5 extends AroundClosure {
  public DatabaseBackupBase$3$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The completion comes from run's args, and the error code from the state captured at
    // construction.
    DatabaseBackupBase$3$1.fail_aroundBody4(((DatabaseBackupBase$3$1)args[0]), ((ErrorCode)state[1]));
    return null;
  }
}

/*
 * Outer around closure for export failure, used by AsyncBackupAspect to reach
 * DatabaseBackupBase$3$1.fail_aroundBody6.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DatabaseBackupBase$3$1$AjcClosure7 extends AroundClosure {
  public DatabaseBackupBase$3$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // That body adds the CompletionSingleCallAspect layer around the failure handling.
    DatabaseBackupBase$3$1.fail_aroundBody6(((DatabaseBackupBase$3$1)args[0]), ((ErrorCode)state[1]));
    return null;
  }
}

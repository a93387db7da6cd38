/*
 * Around closure whose run lets the advice proceed into DatabaseBackupBase$12.done_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class DatabaseBackupBase$12$AjcClosure1 extends AroundClosure {
  public DatabaseBackupBase$12$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The completion comes from the args given to run, and the error list from the state captured
    // at construction.
    DatabaseBackupBase$12.done_aroundBody0(((DatabaseBackupBase$12)args[0]), ((ErrorCodeList)state[1]));
    return null;
  }
}

/*
 * Around-advice closure for the loop's end handler. run takes the handler from args[0] and the
 * error list from state[1], calls done_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CreateDatabaseBackupLongJob$2$AjcClosure1 extends AroundClosure {

  public CreateDatabaseBackupLongJob$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateDatabaseBackupLongJob$2.done_aroundBody0((CreateDatabaseBackupLongJob$2) args[0], (ErrorCodeList) state[1]);
    return null;
  }
}

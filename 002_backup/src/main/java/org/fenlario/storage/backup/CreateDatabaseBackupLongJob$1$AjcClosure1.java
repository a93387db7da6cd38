/*
 * Around-advice closure for the reply callback. When the advice proceeds, run casts the callback
 * from args[0] and the reply from state[1], runs the callback body and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateDatabaseBackupLongJob$1$AjcClosure1 extends AroundClosure {

  public CreateDatabaseBackupLongJob$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateDatabaseBackupLongJob$1.run_aroundBody0((CreateDatabaseBackupLongJob$1) args[0], (MessageReply) state[1]);
    return null;
  }
}

/*
 * Around closure that proceeds into DatabaseBackupBase$4.run_aroundBody0 with a message reply.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DatabaseBackupBase$4$AjcClosure1 extends AroundClosure {
  public DatabaseBackupBase$4$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The callback comes from run's args, and the reply from the state captured at construction.
    DatabaseBackupBase$4.run_aroundBody0(((DatabaseBackupBase$4)args[0]), ((MessageReply)state[1]));
    return null;
  }
}

/*
 * Around closure through which AsyncBackupAspect proceeds into
 * DatabaseBackupBase$2.run_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DatabaseBackupBase$2$AjcClosure1 extends AroundClosure {
  public DatabaseBackupBase$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The callback comes from run's args, and the message reply from the state captured at
    // construction.
    DatabaseBackupBase$2.run_aroundBody0(((DatabaseBackupBase$2)args[0]), ((MessageReply)state[1]));
    return null;
  }
}

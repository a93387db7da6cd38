/*
 * Forwards a reply to run_aroundBody0 of $26$3$1 and returns null. The callback comes from the
 * args given to run, and the reply comes from the array given at construction.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupManagerImpl$26$3$1$AjcClosure1 extends AroundClosure {
  public VolumeBackupManagerImpl$26$3$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VolumeBackupManagerImpl$26$3$1.run_aroundBody0((VolumeBackupManagerImpl$26$3$1)args[0], (MessageReply)state[1]);
    return null;
  }
}

/*
 * Continuation for the rollback callback: takes the callback from the run arguments and the reply
 * from the captured state, then calls run_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MiniStorageBase$4$3$2$AjcClosure1 extends AroundClosure {
  public MiniStorageBase$4$3$2$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    MiniStorageBase$4$3$2.run_aroundBody0((MiniStorageBase$4$3$2)args[0], (MessageReply)state[1]);
    return null;
  }
}

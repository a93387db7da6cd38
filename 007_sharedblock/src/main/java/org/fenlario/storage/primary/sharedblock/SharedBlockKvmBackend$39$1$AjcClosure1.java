/*
 * Closure that the async-backup aspect proceeds into for the bus reply. It passes the callback in
 * args[0] and the reply in state[1] to run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockKvmBackend$39$1$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$39$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      SharedBlockKvmBackend$39$1.run_aroundBody0((SharedBlockKvmBackend$39$1)args[0], (MessageReply)state[1]);
      return result;
   }
}

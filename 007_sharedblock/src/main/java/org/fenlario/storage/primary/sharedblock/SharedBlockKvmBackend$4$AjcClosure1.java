/*
 * Closure that, when proceeded, calls success_aroundBody0 of SharedBlockKvmBackend$4, taking the
 * instance from args[0] and the response from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$4$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$4$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      SharedBlockKvmBackend$4.success_aroundBody0((SharedBlockKvmBackend$4)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
      return result;
   }
}

/*
 * Closure that, when the single-call aspect proceeds, runs success_aroundBody0. That body advances
 * the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$38$1$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$38$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      // The completion comes from args[0] and the response from the captured state[1].
      SharedBlockKvmBackend$38$1.success_aroundBody0((SharedBlockKvmBackend$38$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
      return result;
   }
}

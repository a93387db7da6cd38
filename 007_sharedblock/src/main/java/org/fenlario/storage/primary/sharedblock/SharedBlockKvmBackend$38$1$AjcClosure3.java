/*
 * Closure that the async-backup aspect proceeds into on success. It calls success_aroundBody2,
 * which wraps the real body in the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$38$1$AjcClosure3 extends AroundClosure {
   public SharedBlockKvmBackend$38$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      SharedBlockKvmBackend$38$1.success_aroundBody2((SharedBlockKvmBackend$38$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
      return result;
   }
}

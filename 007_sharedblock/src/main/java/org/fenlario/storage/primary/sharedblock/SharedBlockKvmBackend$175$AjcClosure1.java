/*
 * Runs the innermost success body of callback $175. The callback comes from run's arguments, and
 * the cleanup response comes from index 1 of the state captured at construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$175$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$175$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$175.success_aroundBody0((SharedBlockKvmBackend$175)args[0], (SharedBlockKvmCommands.CleanupAllVmMetadataRsp)state[1]);
      return null;
   }
}

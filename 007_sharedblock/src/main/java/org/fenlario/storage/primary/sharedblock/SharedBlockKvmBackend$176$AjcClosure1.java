/*
 * Runs the innermost success body of callback $176. The callback comes from run's arguments, and
 * the rebase response comes from index 1 of the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$176$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$176$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$176.success_aroundBody0((SharedBlockKvmBackend$176)args[0], (SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp)state[1]);
      return null;
   }
}

/*
 * Runs the innermost success body of callback $18$1. Its success carries no response value, so
 * only the callback, taken from run's arguments, is passed.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$18$1$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$18$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$18$1.success_aroundBody0((SharedBlockKvmBackend$18$1)args[0]);
      return null;
   }
}

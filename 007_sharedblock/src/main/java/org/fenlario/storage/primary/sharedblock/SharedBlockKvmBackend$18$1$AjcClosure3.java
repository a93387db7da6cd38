/*
 * Continues the success path of $18$1 by calling success_aroundBody2, with only the callback from
 * run's arguments and no response value.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$18$1$AjcClosure3 extends AroundClosure {
   public SharedBlockKvmBackend$18$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$18$1.success_aroundBody2((SharedBlockKvmBackend$18$1)args[0]);
      return null;
   }
}

package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$163$3$1$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$163$3$1$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The completion comes from the array given to run; success carries no value.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$163$3$1.success_aroundBody0((SharedBlockKvmBackend$163$3$1)args[0]);
      return null;
   }
}

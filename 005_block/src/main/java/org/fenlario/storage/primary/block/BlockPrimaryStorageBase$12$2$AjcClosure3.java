/*
 * Closure run by around advice to reach success_aroundBody2 of BlockPrimaryStorageBase$12$2,
 * passing only the completion from args[0], because the success takes no argument.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$12$2$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageBase$12$2$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$12$2.success_aroundBody2((BlockPrimaryStorageBase$12$2)args[0]);
      return null;
   }
}

/*
 * Closure run by CompletionSingleCallAspect's around advice to reach success_aroundBody0 of
 * BlockPrimaryStorageBase$12$1, using the completion from args[0] and the returned LUN from state
 * slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$12$1$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$12$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$12$1.success_aroundBody0((BlockPrimaryStorageBase$12$1)args[0], (BlockScsiLunVO)state[1]);
      return null;
   }
}

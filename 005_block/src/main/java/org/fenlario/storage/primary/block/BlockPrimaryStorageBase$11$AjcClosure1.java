/*
 * Closure run by CompletionSingleCallAspect's around advice to reach success_aroundBody0 of
 * BlockPrimaryStorageBase$11, taking the completion from args[0] and the LUN from stored state
 * slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$11$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$11$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$11.success_aroundBody0((BlockPrimaryStorageBase$11)args[0], (BlockScsiLunVO)state[1]);
      return null;
   }
}

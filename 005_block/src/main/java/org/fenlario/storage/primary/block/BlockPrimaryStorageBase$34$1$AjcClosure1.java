/*
 * AspectJ around closure. When advice proceeds, it runs the innermost success body of the $34$1
 * completion with the resize response held in the closure's state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$34$1$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$34$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The completion comes from run's own argument array, but the response comes from the state
      // array given at construction.
      BlockPrimaryStorageBase$34$1.success_aroundBody0((BlockPrimaryStorageBase$34$1)args[0], (BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp)state[1]);
      return null;
   }
}

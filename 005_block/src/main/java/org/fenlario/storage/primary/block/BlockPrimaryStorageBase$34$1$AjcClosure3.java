/*
 * AspectJ around closure for the middle success layer of $34$1. On proceed, it calls
 * success_aroundBody2 with the captured resize response.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$34$1$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageBase$34$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Index 0 of run's arguments must be the completion, and index 1 of the state must be the
      // response.
      BlockPrimaryStorageBase$34$1.success_aroundBody2((BlockPrimaryStorageBase$34$1)args[0], (BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp)state[1]);
      return null;
   }
}

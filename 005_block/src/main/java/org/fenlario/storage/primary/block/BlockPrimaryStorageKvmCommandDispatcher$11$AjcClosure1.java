/*
 * Lets the single-call completion advice run success_aroundBody0, which logs the new size and
 * forwards the resize response.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp;

public class BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Target from run's arguments, ResizeVolumeRsp from slot 1 of the state captured at
      // construction.
      BlockPrimaryStorageKvmCommandDispatcher$11.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$11)args[0], (ResizeVolumeRsp)state[1]);
      return null;
   }
}

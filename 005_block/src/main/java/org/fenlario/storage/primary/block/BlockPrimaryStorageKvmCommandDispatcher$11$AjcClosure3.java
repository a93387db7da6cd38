/*
 * Lets the async backup around advice, applied in success, proceed into success_aroundBody2 with
 * the ResizeVolumeRsp.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp;

public class BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The response is read from slot 1 of the captured state, not from run's arguments.
      BlockPrimaryStorageKvmCommandDispatcher$11.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$11)args[0], (ResizeVolumeRsp)state[1]);
      return null;
   }
}

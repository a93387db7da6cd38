/*
 * Lets the async backup around advice, applied in success, proceed into success_aroundBody2, which
 * adds the single-call guard.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.AgentRsp;

public class BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Target from run's arguments, response from slot 1 of the captured state; null is returned
      // because the body is void.
      BlockPrimaryStorageKvmCommandDispatcher$10.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$10)args[0], (AgentRsp)state[1]);
      return null;
   }
}

/*
 * Lets the single-call completion advice run success_aroundBody0 when it proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.AgentRsp;

public class BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The $10 target is taken from run's arguments and the AgentRsp from slot 1 of the state
      // captured at construction.
      BlockPrimaryStorageKvmCommandDispatcher$10.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$10)args[0], (AgentRsp)state[1]);
      return null;
   }
}

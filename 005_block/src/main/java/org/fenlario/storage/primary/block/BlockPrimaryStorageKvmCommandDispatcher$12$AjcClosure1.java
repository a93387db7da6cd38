/*
 * Lets an around advice run $12.success_aroundBody0 with an AgentRsp when it proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.AgentRsp;

public class BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Target from run's arguments, AgentRsp from slot 1 of the state captured at construction.
      BlockPrimaryStorageKvmCommandDispatcher$12.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$12)args[0], (AgentRsp)state[1]);
      return null;
   }
}

/*
 * Lets an around advice run $12.success_aroundBody2 with an AgentRsp when it proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.AgentRsp;

public class BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The response is read from slot 1 of the state captured at construction, not from run's
      // arguments.
      BlockPrimaryStorageKvmCommandDispatcher$12.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$12)args[0], (AgentRsp)state[1]);
      return null;
   }
}

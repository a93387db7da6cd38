/*
 * Closure run by the single-call advice to reach success_aroundBody0 of the $13 callback.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure1 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The target comes from the run arguments, and the response comes from stored state index 1.
    BlockPrimaryStorageKvmCommandDispatcher$13.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$13)args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp)state[1]);
    return null;
  }
}

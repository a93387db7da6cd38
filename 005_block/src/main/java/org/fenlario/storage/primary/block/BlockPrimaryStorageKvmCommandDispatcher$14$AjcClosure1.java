/*
 * Closure run by the single-call advice to reach success_aroundBody0 of $14, which hands the ping
 * response onward.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure1 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The response is cast back from state index 1.
    BlockPrimaryStorageKvmCommandDispatcher$14.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$14)args[0], (BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp)state[1]);
    return null;
  }
}

/*
 * Closure run by the async-backup advice; it enters the single-call layer through
 * success_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure3 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Returns null because the success path yields no value to the advice.
    BlockPrimaryStorageKvmCommandDispatcher$13.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$13)args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp)state[1]);
    return null;
  }
}

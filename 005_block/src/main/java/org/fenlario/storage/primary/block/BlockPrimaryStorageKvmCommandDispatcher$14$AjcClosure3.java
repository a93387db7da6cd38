/*
 * Closure run by the async-backup advice; it moves a ping success into the single-call layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure3 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Takes the target from the run arguments and the response from stored state.
    BlockPrimaryStorageKvmCommandDispatcher$14.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$14)args[0], (BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp)state[1]);
    return null;
  }
}

/*
 * Closure run by the single-call advice on failure; fail_aroundBody4 gives the ErrorCode to the
 * wrapped completion.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure5 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Returns null because a failure carries no result back.
    BlockPrimaryStorageKvmCommandDispatcher$14.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$14)args[0], (ErrorCode)state[1]);
    return null;
  }
}

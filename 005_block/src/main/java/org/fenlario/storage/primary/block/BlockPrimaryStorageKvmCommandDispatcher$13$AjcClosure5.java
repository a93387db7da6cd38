/*
 * Closure run by the single-call advice on failure, reaching fail_aroundBody4, which forwards the
 * ErrorCode.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure5 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The ErrorCode is read from state index 1, which was set when the closure was built.
    BlockPrimaryStorageKvmCommandDispatcher$13.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$13)args[0], (ErrorCode)state[1]);
    return null;
  }
}

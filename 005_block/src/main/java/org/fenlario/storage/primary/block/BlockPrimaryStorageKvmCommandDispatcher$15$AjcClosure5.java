/*
 * Closure whose run passes the stored ErrorCode to fail_aroundBody4 of the $15 callback.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure5 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The ErrorCode is read from state index 1, not from the run arguments.
    BlockPrimaryStorageKvmCommandDispatcher$15.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$15)args[0], (ErrorCode)state[1]);
    return null;
  }
}

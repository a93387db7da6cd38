/*
 * Closure run by the async-backup advice on failure; it passes the ErrorCode into the single-call
 * layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure7 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Casts args[0] to the $13 callback and casts the stored ErrorCode back to its type.
    BlockPrimaryStorageKvmCommandDispatcher$13.fail_aroundBody6((BlockPrimaryStorageKvmCommandDispatcher$13)args[0], (ErrorCode)state[1]);
    return null;
  }
}

/*
 * Innermost fail closure for $52: run takes the completion from args[0] and the error code from
 * state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$52$AjcClosure5 extends AroundClosure{
  public BlockPrimaryStorageBase$52$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // Slot 1 holds the error code, packed as {target, errorCode} in fail_aroundBody6.
    ErrorCode errorCode = (ErrorCode) state[1];
    BlockPrimaryStorageBase$52.fail_aroundBody4((BlockPrimaryStorageBase$52)target, errorCode);
    return null;
  }
}

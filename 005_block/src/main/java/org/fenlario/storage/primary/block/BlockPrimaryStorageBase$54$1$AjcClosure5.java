/*
 * Resumes the $54$1 completion's fail path: run takes the completion from args[0] and the error
 * code from state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$54$1$AjcClosure5 extends AroundClosure{
  public BlockPrimaryStorageBase$54$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // Slot 1 must hold an ErrorCode; the cast fails on anything else.
    ErrorCode errorCode = (ErrorCode) state[1];
    BlockPrimaryStorageBase$54$1.fail_aroundBody4((BlockPrimaryStorageBase$54$1)target, errorCode);
    return null;
  }
}

/*
 * Resumes the $54$1 completion's fail path: run takes the completion from args[0] and the error
 * code from state slot 1, then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$54$1$AjcClosure7 extends AroundClosure{
  public BlockPrimaryStorageBase$54$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object self = args[0];
    // Only the target comes from args; the error code comes from the state captured at
    // construction.
    ErrorCode errorCode = (ErrorCode) state[1];
    BlockPrimaryStorageBase$54$1.fail_aroundBody6((BlockPrimaryStorageBase$54$1)self, errorCode);
    return null;
  }
}

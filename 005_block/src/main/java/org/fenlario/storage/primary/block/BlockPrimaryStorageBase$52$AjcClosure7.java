/*
 * Outer fail closure for $52: the async-backup advice runs it, and it calls fail_aroundBody6 with
 * the error code taken from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$52$AjcClosure7 extends AroundClosure{
  public BlockPrimaryStorageBase$52$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object self = args[0];
    // The error code comes from the state packed in fail as {this, errorCode}.
    ErrorCode errorCode = (ErrorCode) state[1];
    BlockPrimaryStorageBase$52.fail_aroundBody6((BlockPrimaryStorageBase$52)self, errorCode);
    return null;
  }
}

/*
 * Outer fail closure for $53: the async-backup advice runs it, and it forwards the completion and
 * the error code from state slot 1 to fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$53$AjcClosure7 extends AroundClosure{
  public BlockPrimaryStorageBase$53$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object self = args[0];
    // The error code was packed in fail as {this, errorCode}.
    ErrorCode errorCode = (ErrorCode) state[1];
    BlockPrimaryStorageBase$53.fail_aroundBody6((BlockPrimaryStorageBase$53)self, errorCode);
    return null;
  }
}

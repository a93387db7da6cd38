/*
 * Outer fail closure, run by the AsyncBackup around-advice. It hands the completion from the run
 * arguments and the ErrorCode from state slot 1 to fail_aroundBody6, which adds the single-call
 * advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$47$1$AjcClosure7
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$47$1$AjcClosure7(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$47$1.fail_aroundBody6((CdpBackupStorageManagerImpl$47$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}

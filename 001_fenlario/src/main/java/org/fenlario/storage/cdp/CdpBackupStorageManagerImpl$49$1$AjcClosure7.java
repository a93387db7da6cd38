/*
 * Closure for the outer fail path, run by the AsyncBackup around-advice. It forwards the
 * completion from the run arguments and the ErrorCode in state slot 1 to fail_aroundBody6.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$49$1$AjcClosure7
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$49$1$AjcClosure7(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$49$1.fail_aroundBody6((CdpBackupStorageManagerImpl$49$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}

/*
 * Innermost fail closure: when the single-call advice proceeds, it passes the completion from the
 * run arguments and the ErrorCode in state slot 1 to fail_aroundBody4, which fails the trigger.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$47$1$AjcClosure5
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$47$1$AjcClosure5(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$47$1.fail_aroundBody4((CdpBackupStorageManagerImpl$47$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}

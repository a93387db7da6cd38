/*
 * Closure that the AsyncBackup around-advice proceeds into. It calls success_aroundBody2 with the
 * completion from the run arguments and passes no other value.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$48$1$AjcClosure3
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$48$1$AjcClosure3(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$48$1.success_aroundBody2((CdpBackupStorageManagerImpl$48$1) args[0]);
    return null;
  }
}

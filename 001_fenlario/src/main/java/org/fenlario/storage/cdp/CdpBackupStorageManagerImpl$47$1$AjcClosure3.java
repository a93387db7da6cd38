/*
 * Closure that the AsyncBackup around-advice proceeds into. It forwards the completion from the
 * run arguments and the CdpVolumeMap held in state slot 1 to success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$47$1$AjcClosure3
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$47$1$AjcClosure3(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$47$1.success_aroundBody2((CdpBackupStorageManagerImpl$47$1) args[0], (CdpVolumeMap) state[1]);
    return null;
  }
}

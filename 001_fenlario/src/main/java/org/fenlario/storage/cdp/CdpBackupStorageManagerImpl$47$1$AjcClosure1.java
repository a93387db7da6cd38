/*
 * Innermost success closure: when the single-call advice proceeds, it calls success_aroundBody0
 * with the completion from the run arguments and the CdpVolumeMap from state slot 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$47$1$AjcClosure1
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$47$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$47$1.success_aroundBody0((CdpBackupStorageManagerImpl$47$1) args[0], (CdpVolumeMap) state[1]);
    return null;
  }
}

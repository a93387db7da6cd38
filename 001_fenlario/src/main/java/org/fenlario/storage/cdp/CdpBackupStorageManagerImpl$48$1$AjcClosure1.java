/*
 * Innermost success closure: when the single-call advice proceeds, it calls success_aroundBody0
 * with the completion taken from the run arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$48$1$AjcClosure1
  extends AroundClosure
{
  public CdpBackupStorageManagerImpl$48$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    CdpBackupStorageManagerImpl$48$1.success_aroundBody0((CdpBackupStorageManagerImpl$48$1) args[0]);
    return null;
  }
}

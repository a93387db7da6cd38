/*
 * Forwards a VolumeBackupManagerImpl$36$1$1 completion and an ErrorCode from state[1] into its
 * static fail_aroundBody4 when around-advice proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$36$1$1$AjcClosure5
  extends AroundClosure
{
  public VolumeBackupManagerImpl$36$1$1$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    VolumeBackupManagerImpl$36$1$1.fail_aroundBody4((VolumeBackupManagerImpl$36$1$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}

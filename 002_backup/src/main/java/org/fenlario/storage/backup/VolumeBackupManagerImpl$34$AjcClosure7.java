/*
 * Runs fail_aroundBody6 with the completion and the ErrorCode once AsyncBackupAspect's
 * around-advice for fail proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$34$AjcClosure7
  extends AroundClosure
{
  public VolumeBackupManagerImpl$34$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    VolumeBackupManagerImpl$34.fail_aroundBody6((VolumeBackupManagerImpl$34)args[0], (ErrorCode)state[1]);
    return null;
  }
}

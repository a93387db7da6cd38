/*
 * Forwards a $34 completion and its ErrorCode into fail_aroundBody4, which records the error and
 * finishes the loop.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$34$AjcClosure5
  extends AroundClosure
{
  public VolumeBackupManagerImpl$34$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    VolumeBackupManagerImpl$34.fail_aroundBody4((VolumeBackupManagerImpl$34)args[0], (ErrorCode)state[1]);
    return null;
  }
}

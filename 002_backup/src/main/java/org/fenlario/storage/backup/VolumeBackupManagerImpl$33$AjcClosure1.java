/*
 * Lets the around-advice on the $33 completion proceed into done_aroundBody0, passing the
 * completion and an ErrorCodeList.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VolumeBackupManagerImpl$33$AjcClosure1
  extends AroundClosure
{
  public VolumeBackupManagerImpl$33$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The receiver is read from args[0] and the list from state[1], the array given to the
    // constructor.
    VolumeBackupManagerImpl$33.done_aroundBody0((VolumeBackupManagerImpl$33)args[0], (ErrorCodeList)state[1]);
    return null;
  }
}

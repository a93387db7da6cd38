/*
 * Routes a SharedBlockGroupPrimaryStorageBase$29 completion from run's args, together with the
 * captured UploadBitsToBackupStorageReply, to that class's success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$29$AjcClosure1 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$29$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$29.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$29)args[0], (UploadBitsToBackupStorageReply)state[1]);
    return null;
  }
}

/*
 * Passes the completion and the UploadBitsToBackupStorageReply held at state[1] on to
 * SharedBlockGroupPrimaryStorageBase$29.success_aroundBody2 for its next advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$29$AjcClosure3 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$29$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$29.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$29)args[0], (UploadBitsToBackupStorageReply)state[1]);
    return null;
  }
}

/*
 * fail hands this outer failure step to AsyncBackupAspect; it forwards the completion and the
 * captured error code into fail_aroundBody6, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$27$AjcClosure7 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$27$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$27.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$27)args[0], (ErrorCode)state[1]);
    return null;
  }
}

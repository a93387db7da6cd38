/*
 * fail hands this outer failure step to AsyncBackupAspect's advice; it forwards the completion and
 * the captured error code into fail_aroundBody6 for the inner advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$28$AjcClosure7 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$28$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$28.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$28)args[0], (ErrorCode)state[1]);
    return null;
  }
}

/*
 * Gives SharedBlockGroupPrimaryStorageBase$29.fail_aroundBody4 the completion from run's args and
 * the error code from the captured array, and returns null to the advice that ran it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$29$AjcClosure5 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$29$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$29.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$29)args[0], (ErrorCode)state[1]);
    return null;
  }
}

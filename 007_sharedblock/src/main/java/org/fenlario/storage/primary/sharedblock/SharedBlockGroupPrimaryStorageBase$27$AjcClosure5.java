/*
 * This is the innermost failure step: it passes the completion from run's args and the error code
 * from the array captured at construction to fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$27$AjcClosure5 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$27$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$27.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$27)args[0], (ErrorCode)state[1]);
    return null;
  }
}

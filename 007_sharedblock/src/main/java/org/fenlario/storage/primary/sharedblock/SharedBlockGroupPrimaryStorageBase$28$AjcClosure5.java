/*
 * This is the innermost failure step: it gives fail_aroundBody4 the completion from run's args and
 * the error code from the captured array, and that body builds and sends the error reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$28$AjcClosure5 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$28$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$28.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$28)args[0], (ErrorCode)state[1]);
    return null;
  }
}

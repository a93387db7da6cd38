/*
 * Forwards the completion and the captured error code to
 * SharedBlockGroupPrimaryStorageBase$29.fail_aroundBody6, and returns null because the advice
 * expects an Object result.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$29$AjcClosure7 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$29$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$29.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$29)args[0], (ErrorCode)state[1]);
    return null;
  }
}

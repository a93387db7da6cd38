/*
 * Innermost failure continuation: takes the completion from the run arguments and the error from
 * the captured state, then calls fail_aroundBody4, which fails the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$4$2$1$AjcClosure5 extends AroundClosure {
  public MiniStorageBase$4$2$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    MiniStorageBase$4$2$1.fail_aroundBody4((MiniStorageBase$4$2$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}

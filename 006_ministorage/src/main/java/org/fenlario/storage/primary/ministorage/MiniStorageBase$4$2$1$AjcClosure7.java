/*
 * Outer failure continuation: takes the completion from the run arguments and the error from the
 * captured state, then calls fail_aroundBody6, which enters CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$4$2$1$AjcClosure7 extends AroundClosure {
  public MiniStorageBase$4$2$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    MiniStorageBase$4$2$1.fail_aroundBody6((MiniStorageBase$4$2$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}

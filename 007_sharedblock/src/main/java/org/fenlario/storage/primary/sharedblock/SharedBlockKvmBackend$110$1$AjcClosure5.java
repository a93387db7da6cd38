/*
 * AspectJ around closure for the fail path: it takes the completion from args[0] and the error
 * code from captured state index 1, and runs fail_aroundBody4 of $110$1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$110$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$110$1$AjcClosure5(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$110$1.fail_aroundBody4((SharedBlockKvmBackend$110$1)args[0], (ErrorCode)state[1]);
      return null;
    }
  }

/*
 * Outer around closure for fail: it reads the completion from args[0] and the error code from
 * state[1] (the array built in fail is {this, errorCode}) and runs fail_aroundBody6, which wraps
 * them for the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$106$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$106$1$AjcClosure7(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$106$1.fail_aroundBody6((SharedBlockKvmBackend$106$1)args[0], (ErrorCode)state[1]);
      return null;
    }
  }

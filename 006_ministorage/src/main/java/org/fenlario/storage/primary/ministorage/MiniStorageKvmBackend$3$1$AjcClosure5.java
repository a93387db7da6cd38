/*
 * Around closure for the innermost fail body. It reads the error code from state[1], which
 * fail_aroundBody6 fills by building the array as {self, errorCode}.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$3$1$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmBackend$3$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$3$1.fail_aroundBody4((MiniStorageKvmBackend$3$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}

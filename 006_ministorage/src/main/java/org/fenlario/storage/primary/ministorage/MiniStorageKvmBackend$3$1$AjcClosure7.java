/*
 * Around closure for fail_aroundBody6. state[1] holds the error code because fail builds the array
 * as {this, errorCode}; a different type there throws ClassCastException.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$3$1$AjcClosure7 extends AroundClosure {
   public MiniStorageKvmBackend$3$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$3$1.fail_aroundBody6((MiniStorageKvmBackend$3$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}

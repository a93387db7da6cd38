/*
 * Around closure for fail_aroundBody6. state[1] is the error code that fail packed as {this,
 * errorCode}.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$32$AjcClosure7 extends AroundClosure {
   public MiniStorageKvmBackend$32$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$32.fail_aroundBody6((MiniStorageKvmBackend$32)args[0], (ErrorCode)state[1]);
      return null;
   }
}

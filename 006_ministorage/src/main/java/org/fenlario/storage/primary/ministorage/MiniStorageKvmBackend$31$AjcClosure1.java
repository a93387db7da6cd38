/*
 * Around closure for the flow error handler's body. state[1] is the error code and state[2] is the
 * data map, in the order that handle packs them.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$31$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmBackend$31$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$31.handle_aroundBody0((MiniStorageKvmBackend$31)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}

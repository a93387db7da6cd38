/*
 * Around closure for the flow-done handler's body: args[0] is the handler and state[1] is the data
 * map, packed as {this, data}.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$30$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmBackend$30$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$30.handle_aroundBody0((MiniStorageKvmBackend$30)args[0], (Map)state[1]);
      return null;
   }
}

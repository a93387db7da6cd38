/*
 * Around closure for the flow-done handler: proceeding calls handle_aroundBody0 with the handler
 * from args[0] and the flow data map captured at state index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$107$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$107$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$107.handle_aroundBody0((SharedBlockKvmBackend$107)args[0], (Map)state[1]);
      return null;
    }
  }

/*
 * AspectJ around-closure whose run passes the SharedBlockImageStoreKvmBackend$5$7 instance from
 * the run arguments, and the Map at state index 1, to handle_aroundBody0, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$5$7$AjcClosure1 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$7$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$7.handle_aroundBody0((SharedBlockImageStoreKvmBackend$5$7)args[0],(Map)state[1]);
    return null;
  }
}

/*
 * Innermost success closure of the topology completion: run casts args[0] to the completion and
 * passes the device map in state[1] to success_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$23$AjcClosure1 extends AroundClosure {
  public StorageDeviceManagerImpl$23$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$23.success_aroundBody0((StorageDeviceManagerImpl$23) args[0],(Map) state[1]);
    return null;
  }
}

/*
 * Innermost success closure of the SMART completion: run casts args[0] to the completion and
 * passes the list in state[1] to success_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$24$AjcClosure1 extends AroundClosure {
  public StorageDeviceManagerImpl$24$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$24.success_aroundBody0((StorageDeviceManagerImpl$24) args[0],(List) state[1]);
    return null;
  }
}

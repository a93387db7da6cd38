/*
 * Outer failure closure given to the async-backup advice: it calls fail_aroundBody6 with args[0]
 * as the completion and state[1] cast to ErrorCode.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$24$AjcClosure7 extends AroundClosure {
  public StorageDeviceManagerImpl$24$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$24.fail_aroundBody6((StorageDeviceManagerImpl$24) args[0],(ErrorCode) state[1]);
    return null;
  }
}

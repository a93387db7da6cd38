/*
 * Around closure that resumes ConvertVolumeEncryptionDoneHandler.handle: run calls
 * handle_aroundBody0 with args[0] as the handler and the map at state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ConvertVolumeEncryptionDoneHandlerAjcClosure1 extends AroundClosure {
  public ConvertVolumeEncryptionDoneHandlerAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    ConvertVolumeEncryptionDoneHandler.handle_aroundBody0((ConvertVolumeEncryptionDoneHandler) args[0], (Map) state[1]);
    return null;
  }
}

/*
 * Around closure: run calls TakeoverErrorHandler.handle_aroundBody0 with args[0] as the handler,
 * the ErrorCode at state[1] and the Map at state[2], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TakeoverErrorHandlerAjcClosure1 extends AroundClosure {
  public TakeoverErrorHandlerAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    TakeoverErrorHandler.handle_aroundBody0((TakeoverErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}

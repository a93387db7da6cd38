/*
 * Around closure for the flow error handler: proceeding passes the handler from args[0], the error
 * code at state index 1 and the data map at state index 2 to handle_aroundBody0, matching the
 * {this, errCode, data} array built in handle.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$108$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$108$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$108.handle_aroundBody0((SharedBlockKvmBackend$108)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
    }
  }

/*
 * Around-closure body for CreateTemplateErrorHandler.handle. It takes the handler from the
 * advice's args and the error and data from state slots 1 and 2, then calls handleError.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateTemplateErrorHandlerClosure1 extends AroundClosure {
	public CreateTemplateErrorHandlerClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		CreateTemplateErrorHandler.handleError((CreateTemplateErrorHandler) args[0], (ErrorCode) state[1],
				(Map) state[2]);
		return null;
	}
}

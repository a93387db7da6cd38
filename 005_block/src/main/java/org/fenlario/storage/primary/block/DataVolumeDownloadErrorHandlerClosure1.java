/*
 * Around-closure body for DataVolumeDownloadErrorHandler.handle. It calls handleError with the
 * handler from the advice's args and the error code and data map from state slots 1 and 2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DataVolumeDownloadErrorHandlerClosure1 extends AroundClosure {
	public DataVolumeDownloadErrorHandlerClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		DataVolumeDownloadErrorHandler.handleError((DataVolumeDownloadErrorHandler) args[0], (ErrorCode) state[1],
				(Map) state[2]);
		return null;
	}
}

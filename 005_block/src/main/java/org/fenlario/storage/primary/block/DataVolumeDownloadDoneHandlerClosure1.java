/*
 * Around-closure body for DataVolumeDownloadDoneHandler.handle. It calls handleDone with the
 * handler from the advice's args and the data map from state slot 1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DataVolumeDownloadDoneHandlerClosure1 extends AroundClosure {
	public DataVolumeDownloadDoneHandlerClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		DataVolumeDownloadDoneHandler.handleDone((DataVolumeDownloadDoneHandler) args[0], (Map) state[1]);
		return null;
	}
}

/*
 * Mutable holder. errorCodes is a plain HashSet, so equal codes collapse into one entry, and
 * huuids is a synchronized list, so each single add or get locks it.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$3Result {
	MiniStorageKvmBackend$3Result(MiniStorageKvmBackend backend) {
		this.backend = backend;
		this.errorCodes = new HashSet();
		this.huuids = Collections.synchronizedList(new ArrayList());
	}

	Set<ErrorCode> errorCodes;
	List<String> huuids;
	final MiniStorageKvmBackend backend;
}

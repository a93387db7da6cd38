/*
 * Holds results collected from several hosts for the backend: a set of distinct error codes and a
 * synchronized list of host UUIDs.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$4Result {
	SharedBlockKvmBackend$4Result(SharedBlockKvmBackend backend) {
        this.backend = backend;
        // A HashSet, so repeated equal error codes are kept only once.
        errorCodes = new HashSet<ErrorCode>();
        // Collections.synchronizedList serializes each single add or get; iteration still needs
        // the caller to lock the list.
        huuids = Collections.synchronizedList(new ArrayList<String>());
    }

    final SharedBlockKvmBackend backend;

    final Set<ErrorCode> errorCodes;

    final List<String> huuids;
}

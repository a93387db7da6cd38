/*
 * Holds the backend, a set of error codes and a huuids list of strings. huuids is wrapped by
 * Collections.synchronizedList, so single add or get calls from different threads are serialized,
 * but iterating over it still needs a lock on the list.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockUuidsResult {
    final Set<ErrorCode> errorCodes;
    final List<String> huuids;
    final SharedBlockKvmBackend backend;

    SharedBlockUuidsResult(SharedBlockKvmBackend backend) {
        this.backend = backend;
        errorCodes = new HashSet<>();
        huuids = Collections.synchronizedList(new ArrayList<>());
    }
}

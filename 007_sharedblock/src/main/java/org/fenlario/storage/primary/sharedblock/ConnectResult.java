/*
 * Collects the outcome of connecting one backend: a set of error codes plus two synchronized
 * lists, one of host uuid strings and one of connect responses.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class ConnectResult {
    final Set<ErrorCode> errorCodes;
    final List<String> huuids;
    final List<SharedBlockKvmCommands.ConnectRsp> firstAccessHosts;
    final SharedBlockKvmBackend backend;

    ConnectResult(SharedBlockKvmBackend backend) {
        this.backend = backend;
        errorCodes = new HashSet<>();
        // The synchronized wrappers let concurrent callbacks append without extra locking, but
        // iterating either list still needs a lock on it.
        huuids = Collections.synchronizedList(new ArrayList<>());
        firstAccessHosts = Collections.synchronizedList(new ArrayList<>());
    }
}

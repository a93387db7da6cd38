/*
 * Holder for a cluster-wide operation: a set of error codes, where equal codes collapse, and a
 * synchronized list of host uuids.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$1Result {
    final MiniStorageKvmBackend backend;
    Set<ErrorCode> errorCodes = new HashSet<>();
    /**
     * Wrapped by Collections.synchronizedList, so individual add calls from concurrent callbacks
     * are serialized.
     */
    List<String> huuids = Collections.synchronizedList(new ArrayList<>());

    MiniStorageKvmBackend$1Result(MiniStorageKvmBackend backend) {
        this.backend = backend;
    }
}

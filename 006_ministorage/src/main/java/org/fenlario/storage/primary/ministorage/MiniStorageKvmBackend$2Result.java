/*
 * Holder for results gathered from several hosts: a set of error codes, where a duplicate is
 * stored once, and a list of host uuids.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$2Result {
    Set<ErrorCode> errorCodes = new HashSet<>();
    /**
     * Synchronized so that separate add calls from several threads do not interleave; iterating
     * the list still needs a lock on it.
     */
    List<String> huuids = Collections.synchronizedList(new ArrayList<>());
    final MiniStorageKvmBackend this$0;

    MiniStorageKvmBackend$2Result(MiniStorageKvmBackend backend) {
        this.this$0 = backend;
    }
}

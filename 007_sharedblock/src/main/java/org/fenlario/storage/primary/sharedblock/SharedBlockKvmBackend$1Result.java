/*
 * Holds error codes, kept once each in a set, and host uuids in a list, for work of the enclosing
 * backend.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$1Result {
   final Set<ErrorCode> errorCodes;
   final List<String> huuids;
   final SharedBlockKvmBackend this$0;

   SharedBlockKvmBackend$1Result(SharedBlockKvmBackend backend) {
      this.this$0 = backend;
      this.errorCodes = new HashSet<>();
      // The synchronized wrapper serializes appends from several threads.
      this.huuids = Collections.synchronizedList(new ArrayList<>());
   }
}

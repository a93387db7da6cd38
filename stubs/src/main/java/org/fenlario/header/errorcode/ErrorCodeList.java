/* Stands in for the host server's list of errors gathered by a batch of tasks. */
package org.fenlario.header.errorcode;

import java.util.List;

public class ErrorCodeList extends ErrorCode {
    public ErrorCodeList() {
    }

    public ErrorCodeList(List<ErrorCode> causes) {
        setCauses(causes);
    }

    public boolean isEmpty() {
        return getCauses() == null || getCauses().isEmpty();
    }

    public boolean hasError() {
        return !isEmpty();
    }
}

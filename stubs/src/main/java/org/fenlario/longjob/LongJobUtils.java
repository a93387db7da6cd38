/* Stands in for the host server's long job helpers: job results, interruption errors, cancel checks. */
package org.fenlario.longjob;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQL;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.longjob.LongJobErrors;
import org.fenlario.header.longjob.LongJobState;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.LongJobVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.gson.JSONObjectUtil;

public class LongJobUtils {
    /** The job the long job service is running on this thread, if any. */
    public static final ThreadLocal<String> CURRENT_JOB = new ThreadLocal<>();

    public static void setJobResult(String jobUuid, Object result) {
        SQL.New(LongJobVO.class).eq(ResourceVO_.uuid, jobUuid)
                .set(LongJobVO_.jobResult, JSONObjectUtil.toJsonString(result)).update();
    }

    public static ErrorCode interruptedErr(String jobUuid, ErrorCode cause) {
        return Platform.err(LongJobErrors.INTERRUPTED, cause, "long job[uuid:%s] interrupted", jobUuid);
    }

    /** An error when the job running on this thread has been asked to cancel, else null. */
    public static ErrorCode buildErrIfCanceled() {
        String jobUuid = CURRENT_JOB.get();
        if (jobUuid == null) {
            return null;
        }
        LongJobState state = org.fenlario.core.db.Q.New(LongJobVO.class).eq(ResourceVO_.uuid, jobUuid)
                .select(LongJobVO_.state).findValue();
        if (state == LongJobState.Canceling || state == LongJobState.Canceled) {
            return Platform.err(LongJobErrors.CANCELED, "long job[uuid:%s] canceled", jobUuid);
        }
        return null;
    }
}

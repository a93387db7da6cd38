/* Stands in for the host server's long job: started, resumed and canceled by the long job service. */
package org.fenlario.header.longjob;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.APIEvent;

public interface LongJob {
    void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion);

    default void resume(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        completion.fail(org.fenlario.core.Platform.operr("long job[uuid:%s] cannot be resumed", job.getUuid()));
    }

    default void cancel(LongJobVO job, ReturnValueCompletion<Boolean> completion) {
        completion.success(false);
    }

    /** The resource type the audit log records for the job. */
    default Class<?> getAuditType() {
        return null;
    }

    default String getAuditResourceUuid() {
        return null;
    }
}

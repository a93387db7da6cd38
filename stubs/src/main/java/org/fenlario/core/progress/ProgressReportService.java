/* Stands in for the host server's progress report service: the current task's stage (a percent
 * range) is kept per thread; a stage marked inside a parent maps onto the parent's range. */
package org.fenlario.core.progress;

import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ProgressReportService {
    private static final CLogger logger = Utils.getLogger(ProgressReportService.class);
    private static final ThreadLocal<TaskProgressRange> stage = ThreadLocal.withInitial(() -> new TaskProgressRange(0, 100));

    public static TaskProgressRange getTaskStage() {
        return stage.get();
    }

    public static TaskProgressRange markTaskStage(TaskProgressRange parent, TaskProgressRange sub) {
        int span = parent.getEnd() - parent.getStart();
        TaskProgressRange exact = new TaskProgressRange(parent.getStart() + span * sub.getStart() / 100,
                parent.getStart() + span * sub.getEnd() / 100);
        stage.set(exact);
        return exact;
    }

    public static void setTaskStage(TaskProgressRange parent, TaskProgressRange sub) {
        markTaskStage(parent, sub);
    }

    public static void reportProgress(String percent) {
        logger.debug(String.format("progress %s%%", percent));
    }
}

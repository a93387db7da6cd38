/*
 * Reports progress for sub-stages nested in the task stage captured when the recorder is built.
 * Each reportRangeStart call replaces current, so reportRangeEnd reports the end of the most
 * recently started range.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.progress.TaskProgressRange;

// 在创建时记录的父任务阶段内，按子阶段报告进度的起点和终点
public class TaskProgressRecorder {
    private final TaskProgressRange parentStage = ProgressReportService.getTaskStage();

    private TaskProgressRange current;

    public void reportRangeStart(TaskProgressRange subStage) {
        current = ProgressReportService.markTaskStage(parentStage, subStage);
        ProgressReportService.reportProgress(current.getStart().toString());
    }

    public void reportRangeEnd() {
        // Before any start call, current is null and nothing is reported.
        if (current != null) {
            ProgressReportService.reportProgress(current.getEnd().toString());
        }
    }
}

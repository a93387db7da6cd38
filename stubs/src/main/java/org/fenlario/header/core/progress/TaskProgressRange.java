/* Stands in for the host server's progress range of a task stage. */
package org.fenlario.header.core.progress;

public class TaskProgressRange {
    private Integer start;
    private Integer end;

    public Integer getStart() { return start; }
    public void setStart(Integer start) { this.start = start; }
    public Integer getEnd() { return end; }
    public void setEnd(Integer end) { this.end = end; }

    public TaskProgressRange() {
    }
    public TaskProgressRange(int start, int end) {
    this.start = start;
    this.end = end;
    }
}

/* Stands in for the host server's result of shrinking a snapshot: its size before and after, and
 * the difference. */
package org.fenlario.header.storage.snapshot;

public class ShrinkResult {
    private long oldSize;
    private long size;
    private long deltaSize;

    public long getOldSize() { return oldSize; }
    public void setOldSize(long oldSize) { this.oldSize = oldSize; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDeltaSize() { return deltaSize; }
    public void setDeltaSize(long deltaSize) { this.deltaSize = deltaSize; }
}

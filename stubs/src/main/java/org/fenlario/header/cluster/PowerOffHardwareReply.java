/* Stands in for the host server's reply to a power-off. */
package org.fenlario.header.cluster;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.MessageReply;

public class PowerOffHardwareReply extends MessageReply {
    private List<PowerOffHardwareResult> results = new ArrayList<>();

    public List<PowerOffHardwareResult> getResults() { return results; }
    public void setResults(List<PowerOffHardwareResult> results) { this.results = results; }
}

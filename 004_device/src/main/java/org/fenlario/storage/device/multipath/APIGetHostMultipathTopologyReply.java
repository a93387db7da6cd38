/*
 * API reply listing MultipathTopologyStruct entries, each a LUN uuid with its device paths.
 * results is null until set.
 */
package org.fenlario.storage.device.multipath;

import org.fenlario.header.message.APIReply;
import java.util.List;

public class APIGetHostMultipathTopologyReply extends APIReply {
    private List<MultipathTopologyStruct> results;

    public List<MultipathTopologyStruct> getResults() {
        return results;
    }

    public void setResults(List<MultipathTopologyStruct> results) {
        this.results = results;
    }
}

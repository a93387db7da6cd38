/* Stands in for the host server's API message that runs a scheduler trigger now, for all its jobs
 * or the listed ones. */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIRunSchedulerTriggerMsg extends APIMessage {
    private String uuid;
    private List<String> jobUuids;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public List<String> getJobUuids() { return jobUuids; }
    public void setJobUuids(List<String> jobUuids) { this.jobUuids = jobUuids; }
}

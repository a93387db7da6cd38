/* Stands in for the host server's request to the long job service to store and start a job. */
package org.fenlario.header.longjob;

import org.fenlario.header.message.NeedReplyMessage;

public class SubmitLongJobMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String jobName;
    private String jobData;
    private String targetResourceUuid;
    private String resourceUuid;
    private String accountUuid;
    private String apiId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getJobName() { return jobName; }
    public void setJobName(String jobName) { this.jobName = jobName; }
    public String getJobData() { return jobData; }
    public void setJobData(String jobData) { this.jobData = jobData; }
    public String getTargetResourceUuid() { return targetResourceUuid; }
    public void setTargetResourceUuid(String targetResourceUuid) { this.targetResourceUuid = targetResourceUuid; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }
    /** The API message the job answers; its result event carries this id. */
    public String getApiId() { return apiId; }
    public void setApiId(String apiId) { this.apiId = apiId; }
}

/* Stands in for the host server's query API message: conditions over an inventory's fields. */
package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.APIMessage;

public class APIQueryMessage extends APIMessage {
    private List<QueryCondition> conditions = new ArrayList<>();
    private Integer limit;
    private Integer start;
    private boolean count;
    private boolean replyWithCount;
    private String sortBy;
    private String sortDirection;
    private List<String> fields;

    public List<QueryCondition> getConditions() { return conditions; }
    public void setConditions(List<QueryCondition> conditions) { this.conditions = conditions; }
    public Integer getLimit() { return limit; }
    public void setLimit(Integer limit) { this.limit = limit; }
    public Integer getStart() { return start; }
    public void setStart(Integer start) { this.start = start; }
    public boolean isCount() { return count; }
    public void setCount(boolean count) { this.count = count; }
    public boolean isReplyWithCount() { return replyWithCount; }
    public void setReplyWithCount(boolean replyWithCount) { this.replyWithCount = replyWithCount; }
    public String getSortBy() { return sortBy; }
    public void setSortBy(String sortBy) { this.sortBy = sortBy; }
    public String getSortDirection() { return sortDirection; }
    public void setSortDirection(String sortDirection) { this.sortDirection = sortDirection; }
    public List<String> getFields() { return fields; }
    public void setFields(List<String> fields) { this.fields = fields; }
}

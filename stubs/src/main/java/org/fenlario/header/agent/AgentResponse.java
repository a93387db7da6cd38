/* Stands in for the host server's base of agent answers: success, or an error text. */
package org.fenlario.header.agent;

public class AgentResponse {
    private boolean success = true;
    private String error;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getError() { return error; }
    public void setError(String error) {
        this.error = error;
        this.success = error == null;
    }
}

/* Stands in for the host server's error record: a code, a short description, details and a cause chain. */
package org.fenlario.header.errorcode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorCode implements Serializable {
    private String code;
    private String description;
    private String details;
    private ErrorCode cause;
    private List<ErrorCode> causes = new ArrayList<>();
    private java.util.LinkedHashMap<String, Object> opaque;

    public ErrorCode() {
    }

    public ErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public ErrorCode(String code, String description, String details) {
        this(code, description);
        this.details = details;
    }

    public ErrorCode(String code, String description, ErrorCode cause) {
        this(code, description);
        this.cause = cause;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public ErrorCode getCause() { return cause; }

    /** Attaches a value the caller may read back with the error, e.g. the uuid of a resource. */
    public ErrorCode withOpaque(String key, Object value) {
        if (opaque == null) {
            opaque = new java.util.LinkedHashMap<>();
        }
        opaque.put(key, value);
        return this;
    }

    /** Keeps the error that led to this one as its cause. */
    public ErrorCode withCause(ErrorCode cause) {
        this.cause = cause;
        return this;
    }

    public java.util.Map<String, Object> getOpaque() { return opaque; }
    public void setCause(ErrorCode cause) { this.cause = cause; }
    public List<ErrorCode> getCauses() { return causes; }
    public void setCauses(List<ErrorCode> causes) { this.causes = causes; }

    public boolean isError(Enum<?>... codes) {
        for (Enum<?> c : codes) {
            if (c.toString().equals(code) || (cause != null && cause.isError(c))) {
                return true;
            }
        }
        return false;
    }

    public String getReadableDetails() {
        StringBuilder sb = new StringBuilder(details == null ? String.valueOf(description) : details);
        if (cause != null) {
            sb.append(", because ").append(cause.getReadableDetails());
        }
        for (ErrorCode c : causes) {
            sb.append("; ").append(c.getReadableDetails());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return String.format("ErrorCode[code: %s, description: %s, details: %s]", code, description, getReadableDetails());
    }
}

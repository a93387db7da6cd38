package org.fenlario.storage.cdp;

/**
 * The CDP backup server's answer: success or an error text, and the result as JSON in cookie.
 */
public class KvmResponseWrapper {
    public boolean success;
    public String error;
    public String cookie;
}

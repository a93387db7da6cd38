/* Stands in for the host server's logger: writes to standard error at warn level and above. */
package org.fenlario.utils.logging;

public class CLogger {
    private final String name;

    public CLogger(String name) {
        this.name = name;
    }

    private void log(String level, String msg, Throwable t) {
        if (isDebugEnabled() || level.equals("WARN") || level.equals("ERROR")) {
            System.err.println(level + " [" + name + "] " + msg);
            if (t != null) {
                t.printStackTrace();
            }
        }
    }

    public void trace(String msg) { log("TRACE", msg, null); }
    public void debug(String msg) { log("DEBUG", msg, null); }
    public void debug(String msg, Throwable t) { log("DEBUG", msg, t); }
    public void info(String msg) { log("INFO", msg, null); }
    public void info(String msg, Throwable t) { log("INFO", msg, t); }
    public void warn(String msg) { log("WARN", msg, null); }
    public void warn(String msg, Throwable t) { log("WARN", msg, t); }
    public void error(String msg) { log("ERROR", msg, null); }
    public void error(String msg, Throwable t) { log("ERROR", msg, t); }
    public boolean isTraceEnabled() { return false; }
    public boolean isDebugEnabled() { return Boolean.getBoolean("fenlario.log.debug"); }
}

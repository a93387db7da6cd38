/* Stands in for the host server's platform facade: error builders, uuids, the component loader. */
package org.fenlario.core;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.SysErrors;

public class Platform {
    private static final String MANAGEMENT_SERVER_ID = UUID.randomUUID().toString().replace("-", "");
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getManagementServerId() {
        return MANAGEMENT_SERVER_ID;
    }

    public static String getManagementServerIp() {
        return System.getProperty("management.server.ip", "127.0.0.1");
    }

    private static String format(String fmt, Object... args) {
        return args == null || args.length == 0 ? fmt : String.format(fmt, args);
    }

    public static ErrorCode err(Enum<?> code, String fmt, Object... args) {
        return new ErrorCode(code.toString(), format(fmt, args), format(fmt, args));
    }

    public static ErrorCode err(Enum<?> code, ErrorCode cause, String fmt, Object... args) {
        ErrorCode e = err(code, fmt, args);
        e.setCause(cause);
        return e;
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, fmt, args);
    }

    public static ErrorCode operr(ErrorCode cause, String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, cause, fmt, args);
    }

    public static ErrorCode argerr(String fmt, Object... args) {
        return err(SysErrors.INVALID_ARGUMENT_ERROR, fmt, args);
    }

    public static ErrorCode inerr(String fmt, Object... args) {
        return err(SysErrors.INTERNAL, fmt, args);
    }

    public static String i18n(String fmt, Object... args) {
        return format(fmt, args);
    }

    public static ErrorCode multiErr(List<ErrorCode> errs) {
        ErrorCodeList list = new ErrorCodeList(new ArrayList<>(errs));
        list.setCode(SysErrors.OPERATION_ERROR.toString());
        list.setDescription("multiple errors");
        return list;
    }

    public static ErrorCode multiErr(ErrorCodeList errs) {
        return multiErr(errs.getCauses());
    }
}

// Stand-in for IGAWorks SSP (not served): an error code with its message.
package com.igaworks.ssp;

public class SSPErrorCode {
    public static final SSPErrorCode NO_AD = new SSPErrorCode(5002, "No ad");

    private final int errorCode;
    private final String errorMessage;

    private SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}

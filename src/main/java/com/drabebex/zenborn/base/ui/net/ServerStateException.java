/*
 * Unchecked exception carrying a server message and, optionally, a server code string. getMessage
 * returns this class's own message field, not the superclass's. So the constructors that take no
 * message or only a cause report a null message, and code() stays null unless the (message, code)
 * constructor is used.
 */
package com.drabebex.zenborn.base.ui.net;

public class ServerStateException extends RuntimeException {
    private static final long serialVersionUID = 752814449633319899L;
    private String message;
    private String code;

    public ServerStateException() {
        super();
    }

    public String code() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public ServerStateException(String message) {
        super(message);
        this.message = message;
    }

    public ServerStateException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    public ServerStateException(Throwable cause) {
        super(cause);
    }

    public ServerStateException(String message, String code) {
        super(message);
        this.code = code;
        this.message = message;
    }
}

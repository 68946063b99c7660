/*
 * Unchecked exception for a request that reached the server and got a reply the server marked as
 * failed, carrying the server's code as a string.
 */
package com.drabebex.baselib.net;

public class ServerStateException extends RuntimeException
{
    /**
     * Stays null unless the message and code constructor is used; JsonCallback parses it as an
     * int.
     */
    private String code;

    public ServerStateException () { }

    public String code () {return code;}

    public ServerStateException ( String message )
    {
        super( message );
    }

    public ServerStateException ( String message, Throwable cause )
    {
        super( message, cause );
    }

    public ServerStateException ( Throwable cause )
    {
        super( cause );
    }

    /**
     * 由服务器返回的错误信息构建, 错误是指网络请求成功, 程序正常运行, 但因某种原因
     * 使得程序不能继续运行
     *
     * @param message 错误信息
     */
    public ServerStateException ( String message, String code )
    {
        super( message );
        this.code = code;
    }

    /**
     * Fixed serial id for the Serializable contract that RuntimeException inherits.
     */
    static final long serialVersionUID = -180891467377119416L;
}

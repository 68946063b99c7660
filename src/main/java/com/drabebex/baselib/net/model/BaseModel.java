/*
 * Holds the code and message fields of a server reply, which JsonConvert compares with 200 after
 * parsing.
 */
package com.drabebex.baselib.net.model;

import com.drabebex.baselib.utils.StringUtils;

public class BaseModel<T>
{
    private String code;
    private String message;

    public String getMessage ()
    {
        // Both getters return the field passed through StringUtils.valueOf rather than the raw
        // value.
        return StringUtils.valueOf( message );
    }

    public String getCode ()
    {
        return StringUtils.valueOf( code );
    }

    public void setMessage ( String message )
    {
        this.message = message;
    }

    public void setCode ( String code )
    {
        this.code = code;
    }
}

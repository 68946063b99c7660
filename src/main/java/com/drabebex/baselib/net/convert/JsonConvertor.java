/*
 * Has no members, and its private constructor blocks instances from outside the class.
 */
package com.drabebex.baselib.net.convert;

public class JsonConvertor
{
    private JsonConvertor ()
    {
    }

}

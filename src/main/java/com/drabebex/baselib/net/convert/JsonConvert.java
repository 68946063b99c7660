/*
 * OkGo converter that reads an OkHttp response body into T. convertResponse takes the target from
 * a Class, a Type or the subclass's type argument, and sends it to one of three parsers. For
 * BaseModel<X> it also checks the server code and throws ServerStateException unless the code is
 * 200. Each parser returns null when the body is null.
 */
package com.drabebex.baselib.net.convert;

import com.google.gson.stream.JsonReader;
import com.drabebex.baselib.net.ServerStateException;
import com.drabebex.baselib.net.model.BaseModel;
import com.drabebex.baselib.net.model.SimpleModel;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T>
{

    private Type type;

    private Class<T> clazz;

    public JsonConvert ()
    {

    }

    public JsonConvert ( Type type )
    {
        this.type = type;
    }

    public JsonConvert ( Class<T> clazz )
    {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse ( Response response ) throws Throwable
    {
        T t = null;
        if ( type == null )
        {
            if ( clazz == null )
            {
                // Same fallback as in JsonCallback: this takes the first type argument of the
                // generic superclass, so it works only from a subclass such as new
                // JsonConvert<Foo>(){}.
                Type genType = getClass().getGenericSuperclass();
                type = ( ( ParameterizedType ) genType ).getActualTypeArguments()[ 0 ];
            }
            else
            {
                t = parseClass( response, clazz );
                return t;
            }
        }

        // List<Foo> or BaseModel<Foo> go to parseParameterized and a plain class such as Foo.class
        // to parseClass. Other Type kinds, such as a generic array List<Foo>[] or a wildcard, go
        // to parseType.
        if ( type instanceof ParameterizedType )
        {
            t = parseParameterized( response, ( ParameterizedType ) type );
        }
        else if ( type instanceof Class )
        {
            t = parseClass( response, ( Class<?> ) type );
        }
        else
        {
            t = parseType( response, type );
        }
        return t;
    }

    private T parseType ( Response response, Type type )
    {
        if ( type == null ) return null;
        ResponseBody responseBody = response.body();
        if ( responseBody == null ) return null;
        T t = null;
        t = Convert.fromJson( new JsonReader( responseBody.charStream() ), type );
        response.close();
        return t;
    }

    private T parseClass ( Response response, Class<?> rawType ) throws Exception
    {
        if ( rawType == null ) return null;
        ResponseBody responseBody = response.body();
        if ( responseBody == null ) return null;
        T t = null;
        JsonReader jsonReader = new JsonReader( responseBody.charStream() );
        // String, JSONObject and JSONArray read the whole body as text with string(). Any other
        // class is parsed by Gson from the reader, and then the response is closed.
        if ( rawType == String.class )
        {
            t = ( T ) responseBody.string();
        }
        else if ( rawType == JSONObject.class )
        {
            t = ( T ) new JSONObject( responseBody.string() );
        }
        else if ( rawType == JSONArray.class )
        {
            t = ( T ) new JSONArray( responseBody.string() );
        }
        else
        {
            t = Convert.fromJson( jsonReader, rawType );
            response.close();
        }
        return t;
    }

    private T parseParameterized ( Response response, ParameterizedType type )
    {
        if ( type == null ) return null;
        ResponseBody responseBody = response.body();
        if ( responseBody == null ) return null;
        T t = null;
        JsonReader jsonReader = new JsonReader( responseBody.charStream() );
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[ 0 ];
        if ( rawType != BaseModel.class )
        {
            // Read with the full type, so for List<Foo> Gson fills the list with Foo.
            t = Convert.fromJson( jsonReader, type );
            response.close();
            return t;
        }
        else
        {       // BaseModel类型
            // BaseModel<Void> has no data to read, so the body is read as SimpleModel and copied
            // into a BaseModel holding only the code and message.
            if ( typeArgument == Void.class )
            {
                SimpleModel simpleResponse = Convert.fromJson( jsonReader, SimpleModel.class );
                response.close();
                BaseModel baseModel = simpleResponse.toBaseModel();
                // Codes are compared as numbers, so "200" and "0200" both pass. Any other value
                // throws with the server's message and code, which JsonCallback.onError turns into
                // its int code.
                if ( 200 != Integer.parseInt( baseModel.getCode() ) )
                {
                    throw new ServerStateException( baseModel.getMessage(), baseModel.getCode() );
                }
                return ( T ) baseModel;
            }
            else
            {    // 判断具体的一个类
                // Gson reads with the full type BaseModel<Foo>, then the same check against 200
                // applies.
                BaseModel baseModel = Convert.fromJson( jsonReader, type );
                response.close();
                if ( 200 != Integer.parseInt( baseModel.getCode() ) )
                {
                    throw new ServerStateException( baseModel.getMessage(), baseModel.getCode() );
                }
                return ( T ) baseModel;
            }
        }
    }

}

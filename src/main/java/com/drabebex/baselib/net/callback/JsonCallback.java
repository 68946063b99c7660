/*
 * Base OkGo callback that turns an OkHttp response into T through JsonConvert and hands subclasses
 * either the parsed body or an int code with a readable message. convertResponse takes the target
 * from a Type, a Class or the subclass's own type argument. The OkGo onSuccess and onError then
 * check the result and map each failure to a code and text before calling the abstract onError.
 */
package com.drabebex.baselib.net.callback;

import android.util.Log;

import com.drabebex.baselib.net.ServerStateException;
import com.drabebex.baselib.net.convert.JsonConvert;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T>
{

    public abstract void onSuccess ( T body );

    /**
     * Receives the HTTP status code, the server code from a ServerStateException, or 801, 802 or
     * 803 for failures found in this class.
     */
    public abstract void onError ( com.lzy.okgo.model.Response<T> response, int code, String msg );

    private Type type;

    private Class<T> clazz;

    public JsonCallback ()
    {

    }

    public JsonCallback ( Type type )
    {
        this.type = type;
    }

    public JsonCallback ( Class<T> clazz )
    {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse ( Response response ) throws Throwable
    {
        if ( type == null )
        {
            if ( clazz == null )
            {
                // With neither a type nor a class, T is read from the subclass's generic
                // superclass: new JsonCallback<BaseModel<User>>(){} gives BaseModel<User>. This
                // only works from a subclass that names the type argument itself.
                Type genType = getClass().getGenericSuperclass();
                type = ( ( ParameterizedType ) genType ).getActualTypeArguments()[ 0 ];
            }
            else
            {
                return new JsonConvert<T>( clazz ).convertResponse( response );
            }
        }
        return new JsonConvert<T>( type ).convertResponse( response );
    }

    @Override
    public void onStart ( Request<T, ? extends Request> request )
    {
        super.onStart( request );
    }

    @Override
    public void onError ( com.lzy.okgo.model.Response<T> response )
    {
        super.onError( response );
        try
        {
            // Starts from the HTTP status; only a ServerStateException replaces it, so a reply
            // whose code is "500" reaches the subclass as 500.
            int code = response.code();
            String msg;
            Throwable error = response.getException();
            if ( error instanceof UnknownHostException || error instanceof ConnectException )
            {
                msg = "网络连接失败，请检查网络";
            }
            else if ( error instanceof SocketTimeoutException )
            {
                msg = "网络请求超时";
            }
            else if ( error instanceof HttpException )
            {
                msg = "服务器响应异常";
            }
            else if ( error instanceof StorageException )
            {
                msg = "sd卡不存在或者没有权限";
            }
            else if ( error instanceof ServerStateException )
            {
                ServerStateException sse = ( ServerStateException ) error;
                code = Integer.parseInt( sse.code() );
                msg = error.getMessage();
            }
            else if ( error instanceof IllegalStateException )
            {
                msg = error.getMessage();
            }
            else
            {
                msg = error.getMessage();
            }
            onError( response, code, msg );
        }
        catch ( Exception e )
        {
            // Any exception while mapping lands here and becomes code 801 with a generic retry
            // message. Examples are a server code that is not a number, or a response with no
            // exception.
            e.printStackTrace();
            onError( response, 801, "请求出错啦，请重试！" );
        }
    }

    @Override
    public void onSuccess ( com.lzy.okgo.model.Response<T> response )
    {
        Log.e( "code", response.toString() );
        // A response that is not successful maps to 802 and a null body to 803, both through the
        // abstract onError.
        if ( response != null && response.isSuccessful() )
        {
            if ( response.body() != null )
            {
                onSuccess( response.body() );
            }
            else
            {
                onError( response, 803, "请求出错啦，请重试！" );
            }
        }
        else
        {
            onError( response, 802, "请求出错啦，请重试！" );
        }
    }
}

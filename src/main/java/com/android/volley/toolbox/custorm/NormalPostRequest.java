/*
 * Volley POST request that decodes the response body into a JSONObject and hands it to a listener.
 * Volley calls parseNetworkResponse with the raw response, and only a success result reaches
 * deliverResponse; errors go to the error listener passed to the constructor.
 */
package com.android.volley.toolbox.custorm;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义request，需重写2个方法
 * 
 */
public class NormalPostRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private static final String PARAMS_ENCODING = "utf-8";

    public NormalPostRequest(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
    }

    //重写父类的Request<T>这个方法	
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
        	// The charset comes from the Content-Type header and falls back to utf-8: a header
        	// with charset=GBK decodes as GBK, and one with no charset decodes as utf-8.
        	String jsonString = new String(response.data,HttpHeaderParser.parseCharset(response.headers, PARAMS_ENCODING));
            result = Response.success(new JSONObject(jsonString),HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Decode failures and JSON failures both become a ParseError, so a malformed body
            // reaches the error listener instead of throwing.
            result = Response.error(new ParseError(e));
        } catch (JSONException je){
        	result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }

}

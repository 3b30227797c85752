/*
 * Holds the URI, HTTP method and parameter map of one request, and turns the map into a
 * URL-encoded string of key=value pairs joined by ampersands.
 */
package com.syronex.sdk.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpReqPkg {

    private String uri;
    /**
     * Stays GET until setMethod changes it.
     */
    private String method = "GET";
    private Map<String,String> params = new HashMap<String, String>();
    
    /**
     * @return the uri
     */
    public String getUri() {
        return uri;
    }
    /**
     * @param uri the uri to set
     */
    public void setUri(String uri) {
        this.uri = uri;
    }
    /**
     * @return the method
     */
    public String getMethod() {
        return method;
    }
    /**
     * @param method the method to set
     */
    public void setMethod(String method) {
        this.method = method;
    }
    /**
     * @param params the params to set
     */
    public void setParams(Map<String, String> params) {
        // Keeps the given map itself rather than a copy; it must be non-null for getEncodedParams.
        this.params = params;
    }

    public String getEncodedParams(){

        StringBuilder encodedParams = new StringBuilder();
        String encodedValue = null;
                
        // Pairs follow the map's iteration order, so a HashMap gives no fixed order.
        for (String key : this.params.keySet()) {

            try {
                // Only values are encoded, in UTF-8, with null turned into NA; keys are appended
                // as they are. E.g. {q: "a b", x: null} gives q=a+b&x=NA in some order.
                encodedValue = URLEncoder.encode(this.params.get(key) != null ? this.params.get(key) : "NA", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
                // Adds & before every pair except the first.
                if (encodedParams.length() > 0) {
                    encodedParams.append("&");
                }
                encodedParams.append(key +"="+ encodedValue);

        }

        return encodedParams.toString();
    }

}

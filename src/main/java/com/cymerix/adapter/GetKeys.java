/*
 * Turns Base64 text returned by native methods of the "keys" library into plain strings, caching
 * each result in a field. The static block loads that library when the class initializes, before
 * any getter can call into it.
 */
package com.cymerix.adapter;

import android.util.Base64;

public class GetKeys {
    String url,auth,image;

    public String getUrl() {
        url = new String(Base64.decode(getURL(),Base64.DEFAULT));
        return url;
    }

    public String getAuString(){
        auth= new String(Base64.decode(getAuthentication(),Base64.DEFAULT));
        return  auth;
    }
    public String getImageURL(){
        image= new String(Base64.decode(getImage(),Base64.DEFAULT));
        return  image;
    }
    native String getURL();
    native String getAuthentication();
    native String getImage();
    static {
        System.loadLibrary("keys");
    }
}

/*
 * Builds a URL query string from name=value pairs, URL-encoding each side as UTF-8. Pairs are
 * joined with ampersands in the order add is called.
 */
package net.brasaro.experimentation.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryString
{
    String mQuery = "";

    public void add(String name, String value)
    {
        // The separator goes only between pairs: add("a","1") then add("b","2") gives a=1&b=2.
        if (!"".equals(mQuery))
        {
            mQuery += "&";
        }
        encode(name, value);
    }

    private void encode(String name, String value)
    {
        try
        {
            // URLEncoder turns spaces into + and escapes reserved characters, so "x y" becomes
            // x+y.
            mQuery += URLEncoder.encode(name, "UTF-8");
            mQuery += "=";
            mQuery += URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new RuntimeException("Broken VM does not support UTF-8");
        }
    }

    public String getQuery()
    {
        return mQuery;
    }

    @Override
    public String toString()
    {
        return getQuery();
    }
}

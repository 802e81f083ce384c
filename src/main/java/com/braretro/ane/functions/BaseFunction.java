/*
 * Base class for the extension's function handlers. call stores the calling context in
 * Extension.context so that later code and async callbacks can reach it. The helpers turn
 * ActionScript values into Java values; when a conversion fails they print the error and return a
 * default instead of throwing.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.ExtensionContext;

import java.util.ArrayList;
import java.util.List;

public class BaseFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Subclasses call super.call first. The cast expects the context to be an
        // ExtensionContext.
        Extension.context = (ExtensionContext) context;
        return null;
    }

    protected Boolean getBooleanFromFREObject(FREObject freObject)
    {
        // Returns false when conversion fails.
        Boolean bl = false;
        try {
            bl = freObject.getAsBool();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bl;
    }

    protected int getIntFromFREObject(FREObject freObject)
    {
        int i = 0;
        try {
            i = freObject.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    protected String getStringFromFREObject(FREObject freObject)
    {
        // Returns null when conversion fails, so callers must handle a missing string.
        String str = null;
        try {
            str = freObject.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    protected List<String> getListOfStringFromFREArray(FREArray array)
    {
        List<String> list = null;

        try {
            list = new ArrayList<String>();
            for (int i = 0; i < array.getLength(); i++) {
                try {
                    // If getObjectAt throws, that element is left out. If only the string
                    // conversion fails, null is added. The list can therefore be shorter than the
                    // array or contain nulls.
                    list.add(getStringFromFREObject(array.getObjectAt(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the array length cannot be read, the method returns null rather than a partial
            // list.
            list = null;
        }

        return list;
    }
}

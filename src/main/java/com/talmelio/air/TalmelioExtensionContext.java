/*
 * Exposes two ActionScript-callable functions through an AIR extension context. The first,
 * initialize, sets up the UnityWrapper instance, attaches listeners to the TalmelioAPI and indexes
 * the public UnityWrapper methods named with PREFIX. The second, call, finds one of those methods
 * by name, converts the remaining FREObject arguments to its parameter types, invokes it
 * reflectively on that instance and converts the result back. initialize must run before call,
 * because call depends on the mMethods map and the mInstance field that initialize fills. Three
 * inner listener classes pass SDK events to ActionScript through dispatchStatusEventAsync as a
 * code plus a string level.
 */
package com.talmelio.air;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talmelio.android.api.APIBootstrap;
import com.talmelio.android.api.AnalyticsServices;
import com.talmelio.android.api.TalmelioAPI;
import com.talmelio.android.api.TalmelioEventBundleListener;
import com.talmelio.android.internal.sdk.unity.UnityWrapper;
import com.swrve.sdk.messaging.ISwrveCustomButtonListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TalmelioExtensionContext extends FREContext {
    
    private static final String TAG = "TalmelioExtensionContext";

    /**
     * Only public UnityWrapper methods whose names begin with this string can be reached through
     * call.
     */
    private static final String PREFIX = "TalmelioAPI";

    /**
     * Maps each method name to its reflected Method; obtainMethods fills it and every call reads
     * it, and for an overloaded name only one Method is kept.
     */
    private final HashMap<String,Method> mMethods = new HashMap<String,Method>();

    /**
     * Serves as the receiver of every reflective call; volatile, so the value that initialize
     * writes is seen by calls made on other threads.
     */
    private volatile UnityWrapper mInstance;
    private volatile TalmelioAPI mAPI;


    @Override
    public Map<String,FREFunction> getFunctions() {
        Log.d(TAG, "Getting functions");
        // These keys are the function names that ActionScript passes when it calls into the
        // extension.
        Map<String,FREFunction> functions = new HashMap<String,FREFunction>();
        functions.put("initialize", new InitializeFunction());
        functions.put("call", new CallFunction());
        return functions;
    }

    @Override
    public void dispose() {
        Log.d(TAG, "disposing");
    }

    class SwrveButtonEventListener implements ISwrveCustomButtonListener {
      
      private final static String SWRVE_BUTTON_EVENT = "SWRVE_BUTTON";

      @Override
      public void onAction(String argument) {
        // The button argument is passed on unchanged as the status level, under the code
        // SWRVE_BUTTON.
        dispatchStatusEventAsync(SWRVE_BUTTON_EVENT, argument);
      }
    } 

    class AnalyticsEventListener implements  AnalyticsServices.AutoEventListener {
 
      private final static String AUTO_EVENT_NOTIFICATION = "KONG_AUTO_EVENT";
      private final static String EVENT_KEY = "event";
      private final static String BUNDLE_KEY = "bundle";

      @Override
      public void onAutoEvent(String event, Map<String, Object> bundle) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(EVENT_KEY, event);
        values.put(BUNDLE_KEY, bundle);
        // Packs the event name and its bundle map into one JSON object under the keys event and
        // bundle, so ActionScript receives them together as a single string.
        dispatchStatusEventAsync(AUTO_EVENT_NOTIFICATION, new JSONObject(values).toString());
      }
    }  

    class EventListener extends TalmelioEventBundleListener {

      private final static String EMPTY_JSON_OBJECT = "{}";
    
      @Override
      public void onTalmelioEventBundle(final String name, String bundleJson) {
        try {
          // A null bundle goes out as "{}", so receivers always get a JSON object string.
          if(bundleJson == null) {
              bundleJson = EMPTY_JSON_OBJECT;
          }
          // The SDK event name itself is used as the status code.
          dispatchStatusEventAsync(name, bundleJson);
        } catch (Throwable t) {
            Log.e(TAG, "Error dispatching event: " + name + " with bundle: " + bundleJson, t);
        }
      } 
    }    

    class InitializeFunction implements FREFunction {
        @Override
        public FREObject call(FREContext context, FREObject[] args) {
          Log.d(TAG, "Calling initialize");
          try {
            // Args must come in the order debug flag, game id, auth token; any failure, including
            // fewer args, is only logged and initialize returns null instead of true.
            long debug = args[0].getAsInt();
            String gameId = args[1].getAsString();
            String gameAuthToken = args[2].getAsString();
            // Methods are indexed before the wrapper is built; calling initialize again adds to
            // the same map, so every name is then logged as a duplicate.
            obtainMethods();
            mInstance = UnityWrapper.initializeWrapper(context.getActivity(), debug, gameId, gameAuthToken);
            // Listeners are attached to the APIBootstrap instance only after the wrapper has been
            // initialized.
            TalmelioAPI api = APIBootstrap.getInstance();
            api.addEventBundleListener(new EventListener());
            api.analytics().setSwrveCustomButtonListener(new SwrveButtonEventListener());
            api.analytics().setAutoEventListener(new AnalyticsEventListener());
            return FREObject.newObject(true);
          } catch (Throwable t) {
              Log.e(TAG, "Error", t);
          }          
          return null;
        }   
        private void obtainMethods() {
          for (Method method : UnityWrapper.class.getMethods()) {
            if (method.getName().startsWith(PREFIX)) {
              // put returns the earlier Method stored under that name, so overloads are logged and
              // the one seen last in getMethods order stays.
              if (mMethods.put(method.getName(), method) != null) {
                  Log.e(TAG, "MULTIPLE DEFINITIONS FOR " + method.getName());
              }
            }
          }
          Log.d(TAG, "Method list created with " + mMethods.size() + " method(s)");
        }
    } 

    class CallFunction implements FREFunction {
        @Override
        public FREObject call(FREContext context, FREObject[] args) {
          FREObject result = null;
          try {
              // args[0] holds the method name and the remaining args are its parameters; any
              // failure is logged and null is returned.
              String methodName = args[0].getAsString();
              result = invoke(methodName, context, args);
          } catch (Throwable t) {
              Log.e(TAG, "Error", t);
          }
          return result;
        }
        private FREObject invoke(String methodName, FREContext context, FREObject[] args) throws Exception {
          Method method = mMethods.get(methodName);
          if (method == null) {
            throw new NoSuchMethodError("Method " + methodName + " not found!");
          }
          // Arguments from args[1] onward fill the parameters in order, after any leading Activity
          // or Context slot. Example: for (Context, String, int) with args [name, "x", 5], the
          // slots become activity, "x", 5.
          Class[] paramTypes = method.getParameterTypes();
          Object[] invokeArgs = new Object[paramTypes.length];
          FREObject returnValue = null;
          if (paramTypes.length == 0) {
            // For a method with no parameters, any args after the name are ignored.
            returnValue = createFREObject(method.invoke(mInstance));
          } else {
            int paramIndex = 0;
            int argIndex = 1;
            // A leading Activity or Context parameter is filled with the current activity
            if (Activity.class == paramTypes[0]) {
              invokeArgs[0] = context.getActivity();
              paramIndex++;
            } else if (Context.class == paramTypes[0]) {
              invokeArgs[0] = context.getActivity();
              paramIndex++;              
            }
            // If there are fewer args than parameters, the remaining slots stay null; if there are
            // more, the call throws before anything is invoked.
            while (argIndex < args.length) {
              if (paramIndex < paramTypes.length) {
                invokeArgs[paramIndex] = convertFREObject(args[argIndex], paramTypes[paramIndex]);
              } else {
                throw new IllegalArgumentException("Parameter mismatch for " + method.getName() + ", expected " + paramTypes.length + " args and got " + (args.length-1)); 
              }
              paramIndex++;
              argIndex++;
            }
            returnValue = createFREObject(method.invoke(mInstance, invokeArgs));
          }
          return returnValue;
        }
        private FREObject createFREObject(final Object value) throws Exception {
          FREObject returnValue = null;
          // A null result becomes a null String object. Long and Double both become double, so a
          // Long 3 arrives as 3.0, and Integer stays an int. Any other type, such as Float,
          // throws.
          if (value instanceof String || value == null) {
            returnValue = FREObject.newObject((String)value);
          } else if (value instanceof Boolean) {
            returnValue = FREObject.newObject(((Boolean)value).booleanValue());
          } else if (value instanceof Long || value instanceof Double) {
            returnValue = FREObject.newObject(((Number)value).doubleValue());
          } else if (value instanceof Integer) {
            returnValue = FREObject.newObject(((Integer)value).intValue());
          } else {
            throw new IllegalArgumentException("Cannot convert " + value.getClass() + " to FREObject");
          }
          return returnValue;
        }
        
        private Object convertFREObject(FREObject value, Class targetClass) throws Exception {
          if (targetClass == int.class) {
            return Integer.valueOf(value.getAsInt());
          } else if (targetClass == long.class) {
            // long and float parameters are read as double and then cast, so 2.9 becomes 2 for a
            // long parameter.
            return Long.valueOf((long) value.getAsDouble());
          } else if (targetClass == double.class) {
            return Double.valueOf(value.getAsDouble());
          } else if (targetClass == float.class) {
            return Float.valueOf((float) value.getAsDouble());
          } else if (targetClass == boolean.class) {
            return Boolean.valueOf(value.getAsBool());
          } else if (targetClass == String.class) {
            return value.getAsString();
          } else {
            // Any other parameter type, including object types other than String, receives null.
            return null;
          }
        }
    } 
}

// Stand-in for the Adobe AIR runtime: an ActionScript value; reading it as another type throws, as AIR does.
package com.adobe.fre;

public class FREObject {
    final Object value;

    FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    /**
     * Wrong types throw IllegalStateException here, where AIR throws FRETypeMismatchException.
     */
    private <T> T as(Class<T> type) {
        if (value != null && !type.isInstance(value)) {
            throw new IllegalStateException(value + " is not a " + type.getSimpleName());
        }
        return type.cast(value);
    }

    public String getAsString() {
        return as(String.class);
    }

    public int getAsInt() {
        return as(Integer.class);
    }

    public double getAsDouble() {
        return as(Number.class).doubleValue();
    }

    public boolean getAsBool() {
        return as(Boolean.class);
    }
}

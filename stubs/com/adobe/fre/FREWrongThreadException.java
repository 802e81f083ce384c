// Stand-in for the Adobe AIR runtime: thrown when an FREObject is used off the thread of the call.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}

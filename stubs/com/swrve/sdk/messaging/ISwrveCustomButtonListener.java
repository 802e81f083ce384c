// Stand-in for the Swrve SDK: told when the player presses a custom button in an in-app message.
package com.swrve.sdk.messaging;

public interface ISwrveCustomButtonListener {
    void onAction(String argument);
}

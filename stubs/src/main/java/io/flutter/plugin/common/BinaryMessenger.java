/*
 * Stand-in for Flutter's BinaryMessenger: here it carries method calls as they are, not encoded.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /**
     * Flutter's send takes encoded ByteBuffer bytes.
     */
    void send(String channel, MethodCall call);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}

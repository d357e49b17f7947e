/*
 * Stand-in for Flutter's MessageCodec: the stand-in messenger hands values over unencoded.
 */
package io.flutter.plugin.common;

/**
 * Unlike Flutter's, declares no encodeMessage or decodeMessage.
 */
public interface MessageCodec<T> {
}
